/*
 * Starts PassActivity from the BBKMainFragment held in the field whenever a bound view is clicked;
 * the intent uses the fragment's activity as context and ignores the view.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PassActivity;

/**
 * <p>Title:PassClickListener</p>
 * <p>Description:通行证功能</p>
 *
 */

class PassClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	PassClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				PassActivity.class));		
	}
}
