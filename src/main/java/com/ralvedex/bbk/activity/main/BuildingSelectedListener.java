/*
 * Reacts to a building choice in RegisterActivity2 by requesting that building's units over HTTP,
 * with the search dialog shown while the request runs. The signed GET request is sent with a
 * UnitResponseListener that holds this listener, so the response can fill the unit spinner through
 * activity and store its adapter back in adapter.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

class BuildingSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;
    /**
     * UnitResponseListener replaces this with each response; it is null until the first response
     * arrives.
     */
    ArrayAdapter<String> adapter;
    public int selectedPosition;

    BuildingSelectedListener(RegisterActivity2 activity) {
        this.activity = activity;
        adapter = null;
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Shown before sending; UnitResponseListener dismisses it in both onResponse and onFinish.
        activity.searchDialog.show();
        ZHttpGetRequest getRequest = ZRequestCreator.createGetRequest(activity, "http://www.smart-community.example/community_api/params/findHouseListByCity.htm");
        // position indexes activity.units, which CellSelectedListener filled from the selected community.
        getRequest.addParam("buildingId", activity.units.get(position).buildingId);
        getRequest.addParam("accessId", "YOUR_ACCESS_ID");
        getRequest.addSign("YOUR_SIGN_KEY");
        getRequest.send(new UnitResponseListener(this));
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
