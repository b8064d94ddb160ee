/*
 * Records the numberId of the house at the selected position by reading activity.houses, which
 * must already hold the list shown in this spinner, in the same order.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;

class HouseSelectListener implements AdapterView.OnItemSelectedListener {
	final RegisterActivity activity;

	HouseSelectListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
			activity.numberId = activity.houses.get(position).numberId;
			System.out.println("门号ID：" + activity.numberId);


	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
