/*
 * Handles a click by finishing the IntegralGoodsActivity it was built with, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class IntegralGoodsBackListener implements View.OnClickListener {

	final IntegralGoodsActivity activity;

	IntegralGoodsBackListener(IntegralGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
