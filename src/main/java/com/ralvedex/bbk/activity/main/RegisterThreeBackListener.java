/*
 * Finishes the third registration screen when its back control is clicked; it keeps no other
 * state.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

/**
 * 返回监听器
 * 
 */
class RegisterThreeBackListener implements View.OnClickListener {
	final RegisterThreeActivity activity;

	RegisterThreeBackListener(RegisterThreeActivity registerThreeActivity) {
		this.activity = registerThreeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
