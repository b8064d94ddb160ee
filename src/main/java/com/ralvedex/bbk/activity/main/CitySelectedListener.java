package com.ralvedex.bbk.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;
    public int selectedPosition;

    CitySelectedListener(RegisterActivity2 registeractivity2) {
        activity = registeractivity2;
        // -1 matches no position, so the first selection, even of position 0, always triggers a
        // query.
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Cleared on every callback, even when the same city is reselected and no new query runs.
        activity.communityList.clear();
        if (selectedPosition != i) {
            selectedPosition = i;
            // Position i indexes total.data directly, because cityList was built from it in the
            // same order.
            activity.queryByCode(activity.total.data.get(i).cityId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
        Log.i("TAG", "ccc...");
    }
}
