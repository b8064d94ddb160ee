/*
 * Click handler for the profile hint shown after a text-only topic submit; it reaches the
 * PostActivity through the task's listener and starts MyInforActivity from it.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OpenProfileSettingsFromTopicListener implements View.OnClickListener {
    final SubmitTopicTask task;

    OpenProfileSettingsFromTopicListener(SubmitTopicTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(task.listener.activity, MyInforActivity.class);
        task.listener.activity.startActivity(intent);
    }
}
