/*
 * Handles a click by finishing the InviteActivity it was built with, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/***
 * 邀请返回
 */
class InviteBackListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteBackListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
