/*
 * Opens HousingTransactionsActivity from the BBKMainFragment held in the field whenever a bound
 * view is clicked; the clicked view is not consulted, so one listener can be shared.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.HousingTransactionsActivity;

/**
 * <p>Title:HousingClickListener</p>
 * <p>Description:房屋信息交易</p>
 *
 */

class HousingClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	HousingClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				HousingTransactionsActivity.class));
	}
}
