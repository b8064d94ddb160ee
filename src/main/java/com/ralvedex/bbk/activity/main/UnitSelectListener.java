/*
 * On each selection, clears activity.unitList and, when the position differs from the last one
 * seen, prints the buildingId of the matching entry in activity.units.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class UnitSelectListener implements AdapterView.OnItemSelectedListener {
    final RegisterActivity activity;
    ArrayAdapter<String> adapter = null;
    public int selectedPosition;

    UnitSelectListener(RegisterActivity activity) {
        this.activity = activity;
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        activity.unitList.clear();
        if (selectedPosition != position) {
            selectedPosition = position;
            // activity.units must already be set and hold at least position + 1 entries here.
            System.out.println("楼栋ID：" + activity.units.get(position).buildingId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
