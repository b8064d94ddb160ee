/*
 * Handles a click by finishing the IntegralActivity2 it was built with, which closes that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/***
 * 积分界面返回
 */
class IntegralBackClickListener implements View.OnClickListener {

	final IntegralActivity2 activity;

	IntegralBackClickListener(IntegralActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
