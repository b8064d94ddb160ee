/*
 * Handles a tap on the join or quit button of the active-detail screen. It picks the progress
 * message from active.isJoin, stores the dialog in activity.dialog and shows it, then starts
 * JoinActivityTask, which gets this listener and reaches the activity through it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

/**
 * Active Detail Join or Back out button click listener
 */
class ActiveDetailJoinClickListener implements View.OnClickListener {

    final ActiveDetailActivity activity;

    ActiveDetailJoinClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1表示报名，类型为int
        // 1表示参加，0表示没有参加,类型为int
        if (activity.active.isJoin == 1) {
            activity.dialog = new DialogBuildUtils(activity,
                    DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在退出活动")
                    .getDialog();
        } else {
            activity.dialog = new DialogBuildUtils(activity,
                    DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在报名")
                    .getDialog();
        }
        activity.dialog.show();
        new JoinActivityTask(this).execute();
    }

}
