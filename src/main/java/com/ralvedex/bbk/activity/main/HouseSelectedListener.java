package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.AdapterView;

class HouseSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterActivity2 activity;

    HouseSelectedListener(RegisterActivity2 registeractivity2) {
        activity = registeractivity2;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // i indexes houses, matching houseNameList. The stored numberId is passed on as the
        // "numberId" extra by the Next handlers.
        activity.pendingCode = activity.houses.get(i).numberId;
        System.out.println("门号ID：" + activity.pendingCode);
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
