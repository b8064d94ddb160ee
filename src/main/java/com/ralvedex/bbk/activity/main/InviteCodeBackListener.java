/*
 * Closes the invite-code screen when its back control is clicked, by finishing the activity it was
 * given.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

/**
 * 返回监听器
 * 
 */
class InviteCodeBackListener implements View.OnClickListener {
	final InviteCodeActivity activity;

	InviteCodeBackListener(InviteCodeActivity inviteCodeActivity) {
		this.activity = inviteCodeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
