/*
 * Each click starts DepartmentActivity through the stored BBKMainFragment, with the fragment's
 * activity as the intent context; the clicked view itself is never read.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.DepartmentActivity;

/**
 * <p>Title:DepartmentClickListener</p>
 *
 */

class DepartmentClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	DepartmentClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				DepartmentActivity.class));
	}
}
