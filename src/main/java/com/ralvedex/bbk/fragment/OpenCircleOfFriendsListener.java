/*
 * Item-click handler that opens CircleOfFriendsActivity from the BBK life fragment.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.CircleOfFriendsActivity;

class OpenCircleOfFriendsListener implements AdapterView.OnItemClickListener {

	final BBKLifeFragment fragment;

	OpenCircleOfFriendsListener(BBKLifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position and id are ignored, so every item in the list opens the same screen with no
		// extras.
		fragment.startActivity(new Intent(fragment.getActivity(),
				CircleOfFriendsActivity.class));
	}
}
