/*
 * Starts FavouredPolicyActivity when its view in HouseFragment is tapped, building the Intent from
 * the fragment's host activity and adding no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.FavouredPolicyActivity;

class FavouredPolicyClickListener implements View.OnClickListener {

	final HouseFragment fragment;

	FavouredPolicyClickListener(HouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), FavouredPolicyActivity.class);
		fragment.startActivity(intent);
	}

}
