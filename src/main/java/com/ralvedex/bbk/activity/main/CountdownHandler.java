/*
 * Updates InviteCodeActivity's resend label on each message, showing 60 minus countdown until
 * countdown reaches 60, then making the label clickable again and cancelling the timer.
 */
package com.ralvedex.bbk.activity.main;

import android.os.Handler;
import android.os.Message;

import com.greenorange.snbc.R;

class CountdownHandler extends Handler {
    final InviteCodeActivity activity;

    CountdownHandler(InviteCodeActivity inviteCodeActivity) {
        activity = inviteCodeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: countdown 15 shows 重新发送(45); at 60 or more the else branch restores the plain
        // text and colour.
        if (activity.countdown < 60) {
            activity.codeView.setTextColor(activity.getResources().getColor(R.color.main_head));
            activity.codeView.setText("重新发送(" + (60 - activity.countdown) + ")");
        } else {
            activity.codeView.setText("重新发送");
            activity.codeView.setTextColor(activity.getResources().getColor(R.color.main_head_text));
            activity.codeView.setClickable(true);
            activity.timer.cancel();
        }
    }
}
