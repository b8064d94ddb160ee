/*
 * Starts a community query when the city spinner's selection changes, and skips the query when the
 * same position is reported again.
 */
package com.ralvedex.bbk.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;
    /**
     * -1 means no city has been queried yet, so the first selection, even at position 0, triggers
     * a query.
     */
    public int selectedPosition;

    CitySelectedListener(RegisterActivity2 activity) {
        this.activity = activity;
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // communityList is cleared on every call, even when the query is skipped.
        activity.communityList.clear();
        if (selectedPosition != position) {
            selectedPosition = position;
            // The position indexes total.data directly, because cityList was built from it in the
            // same order.
            activity.queryByCode(activity.total.data.get(position).cityId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        Log.i("TAG", "ccc...");
    }
}
