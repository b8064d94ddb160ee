/*
 * Click handler that opens CommActiveFlowActivity from the BBK life fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.CommActiveFlowActivity;

class OpenCommActiveFlowListener implements View.OnClickListener {

	final BBKLifeFragment fragment;

	OpenCommActiveFlowListener(BBKLifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Uses getActivity() as the Context, which needs an attached fragment.
		fragment.startActivity(new Intent(fragment.getActivity(),
				CommActiveFlowActivity.class));
	}
}
