/*
 * Starts BillActivity from the BBKMainFragment given at construction whenever a bound view is
 * clicked; the clicked view is ignored, so one instance can serve several views.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.BillActivity;

/**
 * <p>Title:BillClickListener</p>
 *
 */

class BillClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	BillClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				BillActivity.class));
	}
}
