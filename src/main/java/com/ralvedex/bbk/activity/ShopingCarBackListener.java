/*
 * Back-button click handler that closes ShopingCarActivity by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ShopingCarBackListener implements View.OnClickListener {

	final ShopingCarActivity activity;
	
	ShopingCarBackListener(ShopingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
