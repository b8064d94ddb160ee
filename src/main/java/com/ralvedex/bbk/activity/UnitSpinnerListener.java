/*
 * Reacts to a unit being chosen in AddHouseActivity by pointing the activity's houses list at that
 * unit's subList, rebuilding houseNames from the same list and giving the house spinner a new
 * adapter, so house positions and names stay in the same order for HouseSpinnerListener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterHouse;

class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {
	ArrayAdapter<String> houseAdapter;
	final AddHouseActivity activity;
	public int selectedPosition;
	UnitSpinnerListener(AddHouseActivity houseActivity){
		activity=houseActivity;
		houseAdapter=null;
		selectedPosition=-1;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.houses=activity.unitTotalData.get(position).subList;
		activity.houseNames.clear();
		for(BBKRegisterHouse item:activity.unitTotalData.get(position).subList){
			activity.houseNames.add(item.numberName);
		}
		// With no houses, the spinner gets an empty adapter that is not backed by houseNames, and
		// clicks are turned off until a unit with houses is chosen.
		if (activity.houseNames.size()>0) {
			houseAdapter=new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.houseNames);
			houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.houseSpinner.setAdapter(houseAdapter);
			activity.houseSpinner.setClickable(true);
		}else {
			houseAdapter=new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
			houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.houseSpinner.setAdapter(houseAdapter);
			activity.houseSpinner.setClickable(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
