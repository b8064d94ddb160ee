/*
 * Starts the join-or-leave request for the activity shown in ActiveDetailActivity2. On click it
 * builds a progress dialog whose message depends on whether the user has already joined, stores it
 * on the activity and shows it, then runs an ActivityJoinTask built from this listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

class ActivityJoinClickListener implements View.OnClickListener {

    final ActiveDetailActivity2 activity;

    ActivityJoinClickListener(ActiveDetailActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // An isJoin of 1 means the user is already in, so the click withdraws; any other value
        // signs up.
        if (activity.active.isJoin == 1) {

            activity.dialog = new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.
                    ProgressDialog).setMessage("正在退出活动").getDialog();
        } else {

            activity.dialog = new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.
                    ProgressDialog).setMessage("正在报名").getDialog();
        }

        activity.dialog.show();
        ActivityJoinTask task = new ActivityJoinTask(this);
        task.execute();
    }
}
