/*
 * Click handler that opens MyActivity's choice dialog through showChooseDialog when its view is
 * tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyReloadClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyReloadClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChooseDialog();
	}
}
