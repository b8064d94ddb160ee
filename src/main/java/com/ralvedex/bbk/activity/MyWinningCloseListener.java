/*
 * Click handler that finishes the owning MyWinningActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyWinningCloseListener implements View.OnClickListener {
	final MyWinningActivity activity;

	MyWinningCloseListener(MyWinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
