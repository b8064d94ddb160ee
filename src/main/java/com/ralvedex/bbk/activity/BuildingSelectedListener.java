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
    public void onItemSelected(AdapterView<?> arg0, View v, int position,
            long arg3)
    {

        // units is kept so UnitSelectedListener can map its position to a buildingId; position
        // indexes sqTotal.data.
        activity.units=activity.sqTotal.data.get(position).subList;

        activity.buildingNames.clear();
        for (BBKRegisterUnit room : activity.sqTotal.data.get(position).subList)
        {
            activity.buildingNames.add(room.buildingName);
        }
        // A non-empty list fills the building spinner and makes it clickable.
        if(activity.buildingNames.size()>0)
        {
            ArrayAdapter<String> communityAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item,activity.buildingNames);
            communityAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(communityAdapter);
            activity.buildingSpinner.setClickable(true);
        }
        else
        {
            // With no buildings, the building, unit and house spinners all get an empty adapter
            // and become non-clickable, so AddHouseSubmitListener refuses to submit. The building
            // spinner ends up holding unitAdapter.
            ArrayAdapter<String> communityAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item);
            communityAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(communityAdapter);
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
    public void onNothingSelected(AdapterView<?> arg0)
    {

    }
}
