/*
 * Finishes ComplaintActivity when the bound view is clicked, closing the complaint form screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ComplaintCloseListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintCloseListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
