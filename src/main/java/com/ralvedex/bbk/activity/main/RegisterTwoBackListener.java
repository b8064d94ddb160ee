/*
 * Finishes the second registration screen when its back control is clicked; no data is passed
 * back.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

class RegisterTwoBackListener implements View.OnClickListener {
	final RegisterTwoActivity activity;

	RegisterTwoBackListener(RegisterTwoActivity registerTwoActivity) {
		this.activity = registerTwoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
