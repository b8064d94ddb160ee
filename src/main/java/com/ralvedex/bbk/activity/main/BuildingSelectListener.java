/*
 * Reacts to a choice in one spinner by reading the matching entry of activity.sqTotal.data and
 * rebuilding the building spinner from that entry's subList. The subList becomes activity.units,
 * and its names refill activity.buildingList in the same order, so a position in the building list
 * indexes the same entry in activity.units. When the subList is empty, the building, unit and
 * house spinners all get empty, non-clickable adapters.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterUnit;
import com.ralvedex.bbk.bean.Person;

class BuildingSelectListener implements AdapterView.OnItemSelectedListener {
	final RegisterActivity activity;
	private final Person person;

	BuildingSelectListener(RegisterActivity activity, Person person) {
		this.activity = activity;
		this.person = person;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is used directly as an index into sqTotal.data, so the spinner's items must
		// be in the same order as that list.
		activity.units = activity.sqTotal.data.get(position).subList;

		activity.buildingList.clear();// 清空单元楼集合 下次重新获取（数据错乱）

		for (BBKRegisterUnit registerUnit : activity.sqTotal.data.get(position).subList) {
			activity.buildingList.add(registerUnit.buildingName);
			// Each pass overwrites the id, so the person ends with the buildingId of the last
			// entry; an empty subList leaves the earlier value in place.
			person.setBuildingId(registerUnit.buildingId);
		}
		if (activity.buildingList.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.buildingList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.buildingSpinner.setAdapter(adapter);
			activity.buildingSpinner.setClickable(true);
		} else {
			ArrayAdapter<String> adapter = new ArrayAdapter<String> (activity, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.buildingSpinner.setAdapter(adapter);
			activity.buildingSpinner.setClickable(false);
			
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String> (activity, android.R.layout.simple_spinner_item);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.unitSpinner.setAdapter(adapter2);
			activity.unitSpinner.setClickable(false);
			
			ArrayAdapter<String> adapter3 = new ArrayAdapter<String> (activity, android.R.layout.simple_spinner_item);
			adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.houseSpinner.setAdapter(adapter3);
			activity.houseSpinner.setClickable(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
