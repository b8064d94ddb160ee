/*
 * Fills the house spinner for the chosen position. When activity.unitTotal is present, its header
 * state is "0000" and its data is non-empty, the entry of activity.unitsList at that position
 * supplies activity.houses and the names in activity.houseNameList. Every other case, including an
 * empty house list, installs an empty adapter and makes the house spinner non-clickable.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterHouse;

class FloorSelectListener implements AdapterView.OnItemSelectedListener {
	final RegisterActivity activity;
	/**
	 * Replaced on every selection; holds the adapter last given to the house spinner.
	 */
	ArrayAdapter<String> adapter = null;
	public int selectedPosition;

	FloorSelectListener(RegisterActivity activity) {
		this.activity = activity;
		selectedPosition = -1;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.unitTotal != null
				&& activity.unitTotal.header.state.equals("0000")) {
			if (activity.unitTotal.data.size() > 0) {// 单元楼存在

					// The index goes into unitsList, not unitTotal.data, so unitsList must line up
					// with this spinner's items.
					activity.houses = activity.unitsList.get(position).subList;// 二级门牌

					activity.houseNameList.clear();// 清空集合 重新获取（数据会错乱）

					// Names are added in the same order as the houses, so a house spinner position
					// maps straight to an entry of activity.houses.
					for (BBKRegisterHouse registerHouse : activity.unitsList.get(position).subList) {
						activity.houseNameList.add(registerHouse.numberName);
					}
					if (activity.houseNameList.size() > 0) {
						adapter = new ArrayAdapter<String>(activity,
								android.R.layout.simple_spinner_item,
								activity.houseNameList);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						activity.houseSpinner.setAdapter(adapter);
						activity.houseSpinner.setClickable(true);
					} else {
						adapter = new ArrayAdapter<String>(activity,
								android.R.layout.simple_spinner_item);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
						activity.houseSpinner.setAdapter(adapter);
						activity.houseSpinner.setClickable(false);
					}

			} else {
				adapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				activity.houseSpinner.setAdapter(adapter);
				activity.houseSpinner.setClickable(false);
			}
		} else {
			adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.houseSpinner.setAdapter(adapter);
			activity.houseSpinner.setClickable(false);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
