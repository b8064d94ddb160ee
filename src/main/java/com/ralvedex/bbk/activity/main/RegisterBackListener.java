/*
 * Finishes the first registration screen when its back control is clicked, returning to the
 * previous screen.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

/**
 * 返回监听器
 * 
 */
class RegisterBackListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterBackListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
