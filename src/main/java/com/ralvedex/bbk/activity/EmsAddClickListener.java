/*
 * Starts AddEMSActivity from the EMSActivity it holds whenever the view it listens to is clicked.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.AddEMSActivity;

class EmsAddClickListener implements View.OnClickListener {

    final EMSActivity activity;

    EmsAddClickListener(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, AddEMSActivity.class));
    }

}
