/*
 * Closes the community activity flow screen on click by finishing CommActiveFlowActivity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CommActiveFlowCloseListener implements View.OnClickListener {

    final CommActiveFlowActivity activity;

    CommActiveFlowCloseListener(CommActiveFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
