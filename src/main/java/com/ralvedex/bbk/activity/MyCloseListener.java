/*
 * Click handler that finishes the owning MyActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyCloseListener implements View.OnClickListener {
	final MyActivity activity;

	MyCloseListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
