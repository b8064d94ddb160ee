/*
 * Handles a click by finishing the InviteOwnerActivity it was built with, which closes that
 * screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/***
 * 邀请返回
 */
class InviteOwnerBackListener implements View.OnClickListener {

	final InviteOwnerActivity activity;

	InviteOwnerBackListener(InviteOwnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
