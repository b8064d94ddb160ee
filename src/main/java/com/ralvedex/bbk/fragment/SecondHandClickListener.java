/*
 * Starts SecondHandActivity when its view in LifeServiceFragment is tapped, using the fragment's
 * host activity as context and attaching no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SecondHandActivity;

class SecondHandClickListener implements View.OnClickListener {

	final LifeServiceFragment fragment;

	SecondHandClickListener(LifeServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SecondHandActivity.class);
		fragment.startActivity(intent);
	}

}
