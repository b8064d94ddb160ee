/*
 * Handles the send-code button. A phone number that fails the mobile-number check only shows a
 * toast. A valid one starts a one-second countdown timer, disables the button and starts the send
 * task.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

import java.util.Timer;

/**
 * 监听器发送验证码
 * 
 */
class InviteCodeSendCodeListener implements View.OnClickListener {
	final InviteCodeActivity activity;

	InviteCodeSendCodeListener(InviteCodeActivity inviteCodeActivity) {
		this.activity = inviteCodeActivity;
	}

	@Override
	public void onClick(View v) {
		if (!ZDevStringUtils.isMobileNumber(activity.phoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入正确的手机号码").show();
		} else {
			// Restarting from 0 gives a fresh 60-second countdown, also for a second request.
			activity.countdown = 0;
			InviteCodeCountdownTask task = new InviteCodeCountdownTask(this);
			activity.timer = new Timer();
			// The first tick comes after 1 ms and then one every 1000 ms; each tick adds one to
			// countdown.
			activity.timer.schedule(task, 1, 1000);
			activity.codeView.setClickable(false);

			new InviteCodeSendCodeTask(this).execute();
		}
	}
}
