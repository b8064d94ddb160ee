/*
 * Turns a unit choice in RegisterActivity2 into the house list. It takes the chosen entry of
 * dataList, points activity.houses at its subList and rebuilds houseNameList from each numberName
 * in the same order, so HouseSelectedListener can map a house position back to houses.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterHouse;

class UnitSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;
    ArrayAdapter<String> adapter;
    public int selectedPosition;

    UnitSelectedListener(RegisterActivity2 activity) {
        this.activity = activity;
        adapter = null;
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.houses = activity.dataList.get(position).subList;
        // Cleared first so that houses of the previous unit do not linger.
        activity.houseNameList.clear();
        for (BBKRegisterHouse house : activity.dataList.get(position).subList) {
            activity.houseNameList.add(house.numberName);
        }
        // Example: a unit with four houses gives a four-entry clickable house spinner; a unit with
        // none gets an empty adapter and an unclickable spinner.
        if (activity.houseNameList.size() > 0) {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.houseNameList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.houseSpinner.setAdapter(adapter);
            activity.houseSpinner.setClickable(true);
            return;
        } else {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.houseSpinner.setAdapter(adapter);
            activity.houseSpinner.setClickable(false);
            return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
