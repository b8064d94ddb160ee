/*
 * Click handler that closes the EMShistoryActivity screen it holds by finishing that activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class EmsHistoryCloseListener implements View.OnClickListener {

    final EMShistoryActivity activity;

    EmsHistoryCloseListener(EMShistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
