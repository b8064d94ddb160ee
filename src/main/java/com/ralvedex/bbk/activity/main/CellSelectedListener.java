/*
 * Reacts to a community choice in RegisterActivity2 by loading that community's buildings from the
 * sqTotal data already fetched, with no network call. It points activity.units at the chosen
 * entry's subList, which BuildingSelectedListener later indexes, and rebuilds buildingList from
 * the building names. A non-empty list becomes the building spinner's adapter; an empty one leaves
 * the building, unit and house spinners empty and not clickable.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterUnit;

import java.util.Iterator;

class CellSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;

    CellSelectedListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // units and buildingList come from the same subList in the same order, so a building
        // spinner position maps straight back to an entry of units.
        activity.units = activity.sqTotal.data.get(position).subList;
        // Cleared before refilling; without this, names from the previously chosen community would
        // stay in the building spinner.
        activity.buildingList.clear();
        Iterator iterator = activity.sqTotal.data.get(position).subList.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            BBKRegisterUnit building = (BBKRegisterUnit) iterator.next();
            activity.buildingList.add(building.buildingName);
        } while (true);
        // Example: a community with three buildings gives a three-entry clickable spinner, while
        // one with no buildings takes the else branch.
        if (activity.buildingList.size() > 0) {
            ArrayAdapter buildingAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.buildingList);
            buildingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(buildingAdapter);
            activity.buildingSpinner.setClickable(true);
            return;
        } else {
            ArrayAdapter emptyAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            emptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(emptyAdapter);
            activity.buildingSpinner.setClickable(false);
            ArrayAdapter clearAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            clearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(clearAdapter);
            activity.buildingSpinner.setClickable(false);
            activity.unitSpinner.setAdapter(clearAdapter);
            activity.unitSpinner.setClickable(false);
            activity.houseSpinner.setAdapter(clearAdapter);
            activity.houseSpinner.setClickable(false);
            return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
