/*
 * Every click opens RepairsActivity through the stored BBKMainFragment, with the fragment's
 * activity as intent context; the clicked view is not used.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.RepairsActivity;

/**
 * <p>Title:RepairsClickListener</p>
 *
 */

class RepairsClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	RepairsClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				RepairsActivity.class));
	}
}
