/*
 * Opens the HistoryEmsActivity screen from the EMSActivity it holds when the clicked view is
 * tapped.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class EmsRecordsListener implements View.OnClickListener {

    final EMSActivity activity;

    EmsRecordsListener(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, HistoryEmsActivity.class));
    }

}
