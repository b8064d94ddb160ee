/*
 * Click handler that closes the owning ActiveDetailActivity2 by calling finish on it whenever its
 * view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ActiveDetailCloseListener2 implements View.OnClickListener {
	final ActiveDetailActivity2 activity;

	ActiveDetailCloseListener2(ActiveDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
