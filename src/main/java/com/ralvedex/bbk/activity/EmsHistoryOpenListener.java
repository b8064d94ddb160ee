/*
 * Opens the EMShistoryActivity screen from the EMSActivity it holds each time the clicked view is
 * tapped.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class EmsHistoryOpenListener implements View.OnClickListener {

    final EMSActivity activity;

    EmsHistoryOpenListener(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, EMShistoryActivity.class));
    }

}
