/*
 * Launches ComplaintActivity from the BBKMainFragment passed in at construction whenever a bound
 * view is clicked; the view argument plays no part in the result.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ComplaintActivity;

/**
 * <p>Title:ComplaintClickListener</p>
 *
 */

class ComplaintClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	ComplaintClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				ComplaintActivity.class));
	}
}
