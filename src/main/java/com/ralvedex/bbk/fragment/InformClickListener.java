/*
 * Starts InformActivity from the stored BBKMainFragment on each click, using the fragment's
 * activity as context; which view was clicked makes no difference to the result.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.InformActivity;

/**
 * <p>Title:InformClickListener</p>
 *
 */

class InformClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	InformClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				InformActivity.class));
	}
}
