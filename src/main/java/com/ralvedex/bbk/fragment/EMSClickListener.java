/*
 * Starts EMSActivity from the owning BBKMainFragment on every click, building the intent from the
 * fragment's activity and ignoring the clicked view.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.EMSActivity;

/**
 * <p>Title:EMSClickListener</p>
 *
 */

class EMSClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	EMSClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				EMSActivity.class));
	}
}
