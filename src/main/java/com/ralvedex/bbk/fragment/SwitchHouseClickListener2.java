/*
 * Starts SwitchHouseActivity from a tap in MainFragment, with the fragment's host activity as
 * context and no extras on the Intent.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SwitchHouseActivity;

class SwitchHouseClickListener2 implements View.OnClickListener {

	final MainFragment fragment;

	SwitchHouseClickListener2(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SwitchHouseActivity.class);
		fragment.startActivity(intent);
	}

}
