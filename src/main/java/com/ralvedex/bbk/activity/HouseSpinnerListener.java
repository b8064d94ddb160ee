/*
 * Tracks the house picked in AddHouseActivity's house spinner: the selected position indexes
 * activity.houses and that entry's numberId is copied into selectedValue, while clearing the
 * selection changes nothing.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class HouseSpinnerListener implements AdapterView.OnItemSelectedListener{
	final AddHouseActivity activity;
	HouseSpinnerListener(AddHouseActivity houseActivity) {
		activity=houseActivity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedValue=activity.houses.get(position).numberId;
		System.out.println("门号ID："+activity.selectedValue);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
