/*
 * Click handler that dismisses MyActivity's pickDialog, and does nothing else, when its view is
 * tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyDialogDismissListener implements View.OnClickListener {
	final MyActivity activity;

	MyDialogDismissListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickDialog.dismiss();
	}
}
