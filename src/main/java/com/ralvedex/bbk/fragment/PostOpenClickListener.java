/*
 * Opens PostActivity from a tap in CircleOfFriendsFragment, building the Intent from the
 * fragment's host activity and adding no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PostActivity;

class PostOpenClickListener implements View.OnClickListener {

	final CircleOfFriendsFragment fragment;

	PostOpenClickListener(CircleOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), PostActivity.class);
		fragment.startActivity(intent);
	}

}
