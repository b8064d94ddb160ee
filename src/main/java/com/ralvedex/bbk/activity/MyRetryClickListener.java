/*
 * Click handler that opens MyActivity's choice dialog through showChooseDialog when its view is
 * tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyRetryClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyRetryClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChooseDialog();
	}
}
