/*
 * Dismisses ComplaintActivity's chooseDialog on click and changes nothing else on the complaint
 * screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ComplaintDialogDismissListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintDialogDismissListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseDialog.dismiss();
    }

}
