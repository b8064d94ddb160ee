/*
 * Click handler for the profile-settings button of the dialog built by PostResponseHandler; it
 * starts MyInforActivity from that handler's PostActivity without finishing it.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OpenProfileSettingsListener implements View.OnClickListener {
    final PostResponseHandler responseHandler;

    OpenProfileSettingsListener(PostResponseHandler handler) {
        responseHandler = handler;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(responseHandler.activity, MyInforActivity.class);
        responseHandler.activity.startActivity(intent);
    }
}
