/*
 * Closes the order confirmation screen by finishing OrderConfirmationActivity when the back
 * control is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderConfirmationBackListener implements View.OnClickListener {

	final OrderConfirmationActivity activity;

	OrderConfirmationBackListener(OrderConfirmationActivity activity) {
		this.activity = activity;
	}

	// 返回
	@Override
	public void onClick(View v) {
		activity.finish();
	}

};
