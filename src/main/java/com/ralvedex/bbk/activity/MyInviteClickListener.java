/*
 * Click handler on MyActivity that opens InviteActivity with a plain intent carrying no extras
 * when tapped.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class MyInviteClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyInviteClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InviteActivity.class));
	}
}
