/*
 * Click handler that closes the EMShistoryActivity1 screen it holds; it does the same as that
 * screen's back listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class EmsHistory1CloseListener implements View.OnClickListener {

    final EMShistoryActivity1 activity;

    EmsHistory1CloseListener(EMShistoryActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
