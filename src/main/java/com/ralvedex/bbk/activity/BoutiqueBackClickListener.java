/*
 * Finishes BoutiqueGoodsDetailActivity2 when the attached view is clicked, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BoutiqueBackClickListener implements View.OnClickListener {

	private final BoutiqueGoodsDetailActivity2 activity;

	BoutiqueBackClickListener(BoutiqueGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
