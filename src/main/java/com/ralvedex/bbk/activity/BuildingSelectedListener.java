/*
 * Reacts to a choice on a spinner whose positions index sqTotal.data, by loading that entry's
 * subList into the building spinner. The same subList is stored in activity.units, which
 * UnitSelectedListener later indexes by position. The two listeners stay in step because
 * buildingNames is built from that list in order.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterUnit;

/**
 * 楼栋选择项监听器<br>
 * AddHouseActivity相关类
 */
class BuildingSelectedListener implements AdapterView.OnItemSelectedListener
{
    /**
     * 宿主
     */
    final AddHouseActivity activity;
    BuildingSelectedListener(AddHouseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {

        // position must be a valid index into sqTotal.data; choosing the third entry, for example,
        // reads data.get(2).subList.
        activity.units=activity.sqTotal.data.get(position).subList;

        activity.buildingNames.clear();
        for (BBKRegisterUnit building : activity.sqTotal.data.get(position).subList)
        {
            activity.buildingNames.add(building.buildingName);
        }
        // A non-empty list gives a clickable building spinner over buildingNames.
        if(activity.buildingNames.size()>0)
        {
            ArrayAdapter<String> buildingAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item,activity.buildingNames);
            buildingAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(buildingAdapter);
            activity.buildingSpinner.setClickable(true);
        }
        else
        {
            // With no buildings, one empty adapter is set on the building, unit and house spinners
            // and all three are made non-clickable, so no earlier choices remain below this level.
            ArrayAdapter<String> buildingAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item);
            buildingAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(buildingAdapter);
            activity.buildingSpinner.setClickable(false);
            ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item);
            unitAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(unitAdapter);
            activity.buildingSpinner.setClickable(false);
            activity.unitSpinner.setAdapter(unitAdapter);
            activity.unitSpinner.setClickable(false);
            activity.houseSpinner.setAdapter(unitAdapter);
            activity.houseSpinner.setClickable(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
