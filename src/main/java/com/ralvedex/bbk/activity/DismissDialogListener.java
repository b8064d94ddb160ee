/*
 * Click handler that dismisses the photoDialog currently held by the PostActivity; the clicked
 * view is ignored.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PostActivity activity;

    DismissDialogListener(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.photoDialog.dismiss();
    }
}
