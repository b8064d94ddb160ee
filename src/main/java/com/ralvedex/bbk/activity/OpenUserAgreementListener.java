/*
 * Click handler that starts UserAgreeActivity from the given PostActivity, which stays open
 * beneath the new screen.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OpenUserAgreementListener implements View.OnClickListener {

    final PostActivity activity;

    OpenUserAgreementListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserAgreeActivity.class));

    }
}
