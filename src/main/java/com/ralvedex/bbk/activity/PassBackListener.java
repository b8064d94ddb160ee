/*
 * Closes the pass screen when its back view is clicked; no other state is touched.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PassBackListener implements View.OnClickListener {
    final PassActivity passActivity;

    PassBackListener(PassActivity passActivity) {
        this.passActivity = passActivity;
    }

    @Override
    public void onClick(View v) {
        this.passActivity.finish();
    }
}
