/*
 * Opens PostActivity on top of CircleOfFriendsActivity when the attached view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class PostButtonClickListener implements View.OnClickListener {

	private final CircleOfFriendsActivity activity;

	PostButtonClickListener(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PostActivity.class));
	}

}
