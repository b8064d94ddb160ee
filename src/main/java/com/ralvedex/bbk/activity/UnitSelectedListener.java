/*
 * Sends a GET request for the units of the building at the chosen position and hands the reply to
 * UnitResponseListener. The position indexes activity.units, which BuildingSelectedListener fills,
 * so that list must be set before any selection.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

/**
 * 选择项变化时按楼栋请求单元数据<br>
 * AddHouseActivity相关类
 */
class UnitSelectedListener implements AdapterView.OnItemSelectedListener
{
    final AddHouseActivity activity;
    /**
     * Set by UnitResponseListener to the adapter it puts on the unit spinner.
     */
    ArrayAdapter<String> adapter = null;
    public int selectedPosition;

    UnitSelectedListener(AddHouseActivity activity)
    {
        this.activity = activity;
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        // Dismissed by UnitResponseListener in onResponse or onFinish.
        activity.progressDialog.show();

        ZHttpGetRequest request = ZRequestCreator
                .createGetRequest(activity,
                        "http://www.community-service.example/community_api/params/findHouseListByCity.htm");
        request.addParam("buildingId", activity.units.get(position).buildingId);
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addSign("YOUR_SIGN_KEY");
        request.send(new UnitResponseListener(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

}
