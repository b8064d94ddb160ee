/*
 * Opens SignInActivity when its view in MainFragment is tapped, building the Intent from the
 * fragment's host activity and passing no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SignInActivity;

class SignInClickListener implements View.OnClickListener {

	final MainFragment fragment;

	SignInClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);

		fragment.startActivity(intent);
	}

}
