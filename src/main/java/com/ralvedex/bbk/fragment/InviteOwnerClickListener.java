/*
 * Opens InviteOwnerActivity from a tap in MainFragment, building the Intent from the fragment's
 * host activity and passing no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.InviteOwnerActivity;

class InviteOwnerClickListener implements View.OnClickListener {

	final MainFragment fragment;

	InviteOwnerClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), InviteOwnerActivity.class);
		fragment.startActivity(intent);
	}

}
