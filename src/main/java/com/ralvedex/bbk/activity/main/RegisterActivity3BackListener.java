/*
 * Closes RegisterActivity3 when its back control is clicked.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

class RegisterActivity3BackListener implements android.view.View.OnClickListener {
    final RegisterActivity3 activity;

    RegisterActivity3BackListener(RegisterActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
