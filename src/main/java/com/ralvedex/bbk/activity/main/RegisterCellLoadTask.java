/*
 * Loads a city's communities for RegisterActivity in the background, then rebuilds the community
 * spinner from the result. doWork writes activity.sqTotal and onResult reads it, so onResult
 * depends on doWork having run first. A null result, a header state other than 0000 or an empty
 * data list gives each of the four lower spinners its own empty, unclickable adapter. Otherwise
 * the cellName of every community is appended to communityList, which is bound to the community
 * spinner and made clickable.
 */
package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCom;
import com.lanrilor.app.ZDevAsyncExecutor;

import java.util.Iterator;

class RegisterCellLoadTask extends ZDevAsyncExecutor {
    final RegisterActivity activity;
    private final String cityId;

    RegisterCellLoadTask(RegisterActivity activity, String cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    @Override
    public void onResult(int code) {
        // Dismissed before any branch, so the search dialog closes even when the result is
        // rejected.
        activity.searchDialog.dismiss();
        // The order of the checks matters: header and data are only read once sqTotal is known to
        // be non-null.
        if (activity.sqTotal == null || !activity.sqTotal.header.state.equals("0000") || activity.sqTotal.data.size() <= 0) {
            // Each spinner gets a fresh adapter with no items, so every lower level shows nothing
            // until the user picks again.
            ArrayAdapter communityAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            communityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.communitySpinner.setAdapter(communityAdapter);
            activity.communitySpinner.setClickable(false);
            ArrayAdapter buildingAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            buildingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.buildingSpinner.setAdapter(buildingAdapter);
            activity.buildingSpinner.setClickable(false);
            ArrayAdapter unitAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.unitSpinner.setAdapter(unitAdapter);
            activity.unitSpinner.setClickable(false);
            ArrayAdapter houseAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
            houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.houseSpinner.setAdapter(houseAdapter);
            activity.houseSpinner.setClickable(false);
            return;
        }
        // Nothing here clears communityList, so names already in it stay ahead of the new ones.
        Iterator iterator = activity.sqTotal.data.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            BBKRegisterCom community = (BBKRegisterCom) iterator.next();
            activity.communityList.add(community.cellName);
        } while (true);
        // Example: three communities give a three-entry clickable spinner, and the method returns
        // here.
        if (activity.communityList.size() > 0) {
            ArrayAdapter communityAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.communityList);
            communityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.communitySpinner.setAdapter(communityAdapter);
            activity.communitySpinner.setClickable(true);
            return;
        }
        ArrayAdapter emptyCommunityAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
        emptyCommunityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.communitySpinner.setAdapter(emptyCommunityAdapter);
        activity.communitySpinner.setClickable(false);
        ArrayAdapter buildingAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.buildingList);
        buildingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.buildingSpinner.setAdapter(buildingAdapter);
        activity.buildingSpinner.setClickable(true);
    }

    @Override
    public int doWork() {
        RegisterApi register = new RegisterApi();
        // The cityId given at construction decides which city's communities are fetched.
        activity.sqTotal = register.getBuildings(cityId);
        return 0;
    }
}
