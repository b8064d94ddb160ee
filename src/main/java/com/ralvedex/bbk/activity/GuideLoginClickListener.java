/*
 * On click, opens LoginActivity from the guide screen and then finishes GuideActivity, so the
 * guide is not left on the back stack for the user to return to.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.main.LoginActivity;

class GuideLoginClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideLoginClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
