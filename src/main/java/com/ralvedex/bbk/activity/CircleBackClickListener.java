/*
 * Finishes CircleOfFriendsActivity when the attached view is clicked, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CircleBackClickListener implements View.OnClickListener {

	private final CircleOfFriendsActivity activity;

	CircleBackClickListener(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
