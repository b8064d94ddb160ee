/*
 * Click handler that closes the PostActivity it was built with by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final PostActivity activity;

    CloseActivityListener(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
