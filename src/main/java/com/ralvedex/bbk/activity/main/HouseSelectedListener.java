package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;

class HouseSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;

    HouseSelectedListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position indexes houses, matching houseNameList. The stored numberId is passed on as the
        // "numberId" extra by the Next handlers.
        activity.numberId = activity.houses.get(position).numberId;
        System.out.println("门号ID：" + activity.numberId);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
