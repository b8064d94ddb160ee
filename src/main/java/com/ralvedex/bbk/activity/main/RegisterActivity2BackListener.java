/*
 * Closes RegisterActivity2 when its back control is clicked, returning to the activity beneath it.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

class RegisterActivity2BackListener implements android.view.View.OnClickListener {
    final RegisterActivity2 activity;

    RegisterActivity2BackListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
