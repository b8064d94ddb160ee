/*
 * Click handler that closes the given PostTransactionActivity by calling its finish method,
 * whichever view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CloseTransactionActivityListener implements View.OnClickListener {

    final PostTransactionActivity activity;

    CloseTransactionActivityListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
