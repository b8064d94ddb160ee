/*
 * Finishes ComplaintListActivity on click, closing the complaint list and returning to the screen
 * beneath it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ComplaintListCloseListener implements View.OnClickListener {

    final ComplaintListActivity activity;

    ComplaintListCloseListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
