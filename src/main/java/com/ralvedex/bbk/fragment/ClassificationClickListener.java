/*
 * Opens ClassificationActivity from a tap in LifeServiceFragment, with the fragment's host
 * activity as context and no extras attached.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ClassificationActivity;

class ClassificationClickListener implements View.OnClickListener {

	final LifeServiceFragment fragment;

	ClassificationClickListener(LifeServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ClassificationActivity.class);
		fragment.startActivity(intent);

	}

}
