/*
 * Click handler that finishes the EMShistoryActivity1 screen it holds, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class EmsHistory1BackListener implements View.OnClickListener {

    final EMShistoryActivity1 activity;

    EmsHistory1BackListener(EMShistoryActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
