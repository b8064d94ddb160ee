/*
 * Handles a click by finishing the IntegralOrderActivity it was built with, which closes that
 * order screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/***
 * 积分退定单退出
 */
class IntegralOrderBackListener implements View.OnClickListener {

	final IntegralOrderActivity activity;

	IntegralOrderBackListener(IntegralOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
