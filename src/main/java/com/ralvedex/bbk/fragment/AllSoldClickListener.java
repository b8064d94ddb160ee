/*
 * Opens AllSoldActivity when its view in HouseFragment is tapped, using the fragment's host
 * activity as the Intent's context and the fragment to start it.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.AllSoldActivity;

class AllSoldClickListener implements View.OnClickListener {

	final HouseFragment fragment;

	AllSoldClickListener(HouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), AllSoldActivity.class);
		fragment.startActivity(intent);
	}

}
