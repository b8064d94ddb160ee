/*
 * Finishes ClassGoodsActivity when the attached view is clicked, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ClassGoodsBackClickListener implements View.OnClickListener {

	private final ClassGoodsActivity activity;

	ClassGoodsBackClickListener(ClassGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
