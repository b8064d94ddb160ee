package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner选择报修类型的回掉函数
 */
class ComplaintSuitTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final ComplaintActivity activity;

    ComplaintSuitTypeSelectedListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position,
                               long id) {
        // The position indexes suitType.data directly because the spinner names were added in the
        // same order. Submit sends the chosen id as suitTypeId.
        activity.selectedSuitTypeId = activity.suitType.data.get(position).suitTypeId;
        Log.i("TAG", activity.suitType.data.get(position).suitTypeId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
