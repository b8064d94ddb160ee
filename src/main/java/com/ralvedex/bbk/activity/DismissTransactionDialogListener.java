/*
 * Click handler that dismisses the photoDialog of the given PostTransactionActivity; it reads the
 * field at click time, so that dialog must already exist.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class DismissTransactionDialogListener implements View.OnClickListener {

    final PostTransactionActivity activity;

    DismissTransactionDialogListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.photoDialog.dismiss();
    }
}
