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
        // Opens EMShistoryActivity with no extras.
        Intent ems_history = new Intent(this.activity, EMShistoryActivity.class);
        this.activity.startActivity(ems_history);
    }

}
