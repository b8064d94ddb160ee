/*
 * Opens ComplaintListActivity from the complaint form on click, leaving the form in the back stack
 * beneath the list.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class ComplaintOpenListListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintOpenListListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                ComplaintListActivity.class));
    }

}
