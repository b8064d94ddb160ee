/*
 * Loads the communities of one city for RegisterActivity2 in the background and fills the
 * community spinner when the load completes. doWork stores the RegisterApi result in
 * activity.sqTotal and onResult reads it back, so onResult depends on doWork having run. A null
 * result, a header state other than 0000 or an empty data list leaves all four lower spinners with
 * an empty adapter and not clickable. Otherwise each community's cellName is appended to
 * communityList, which becomes the community spinner's adapter.
 */
package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCom;
import com.lanrilor.app.ZDevAsyncExecutor;

import java.util.Iterator;

class RegisterActivity2CellLoadTask extends ZDevAsyncExecutor {
    final RegisterActivity2 activity;
    private final String cityId;

    RegisterActivity2CellLoadTask(RegisterActivity2 activity, String cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    @Override
    public void onResult(int code) {
        // Dismissed first, so the dialog closes on every path, including the early return.
        activity.searchDialog.dismiss();
        // The null check comes first, so header and data are only read on a non-null result.
        if (activity.sqTotal == null || !activity.sqTotal.header.state.equals("0000") || activity.sqTotal.data.size() <= 0) {
            // One empty adapter is shared by all four spinners, so none of them shows an item
            // until a new load.
            ArrayAdapter emptyAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            emptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.communitySpinner.setAdapter(emptyAdapter);
            activity.communitySpinner.setClickable(false);
            activity.buildingSpinner.setAdapter(emptyAdapter);
            activity.buildingSpinner.setClickable(false);
            activity.unitSpinner.setAdapter(emptyAdapter);
            activity.unitSpinner.setClickable(false);
            activity.houseSpinner.setAdapter(emptyAdapter);
            activity.houseSpinner.setClickable(false);
            return;
        }
        BBKRegisterCom community;
        // The body assigns community before the update clause adds its cellName. Nothing
        // clears communityList here; CitySelectedListener clears it before each query.
        for (Iterator iterator = activity.sqTotal.data.iterator(); iterator.hasNext(); activity.communityList.add(community.cellName)) {
            community = (BBKRegisterCom) iterator.next();
        }

        if (activity.communityList.size() > 0) {
            ArrayAdapter communityAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.communityList);
            communityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.communitySpinner.setAdapter(communityAdapter);
            activity.communitySpinner.setClickable(true);
        } else if (activity.communityList.size() <= 0) {
            ArrayAdapter emptyAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            emptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.communitySpinner.setAdapter(emptyAdapter);
            activity.communitySpinner.setClickable(false);
            activity.buildingSpinner.setAdapter(emptyAdapter);
            activity.buildingSpinner.setClickable(false);
            activity.unitSpinner.setAdapter(emptyAdapter);
            activity.unitSpinner.setClickable(false);
            activity.houseSpinner.setAdapter(emptyAdapter);
            activity.houseSpinner.setClickable(false);
        }
    }

    @Override
    public int doWork() {
        RegisterApi register = new RegisterApi();
        // sqTotal is written here and read in onResult, and later by CellSelectedListener, which
        // indexes its data by community position.
        activity.sqTotal = register.getBuildings(cityId);
        return 0;
    }
}
