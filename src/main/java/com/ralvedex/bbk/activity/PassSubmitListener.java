/*
 * Shows the submit dialog and starts PassSubmitTask when the submit view is clicked; the task
 * dismisses that dialog in onResult.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PassSubmitListener implements View.OnClickListener {
    final PassActivity passActivity;

    PassSubmitListener(PassActivity passActivity) {
        this.passActivity = passActivity;
    }

    @Override
    public void onClick(View v) {
        this.passActivity.submitDialog.show();
        new PassSubmitTask(this).execute();
    }
}
