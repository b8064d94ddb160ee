/*
 * Starts a registration-code send for the telephone field if it passes the mobile-number check,
 * and otherwise toasts. countdown is reset to 0 before a new Timer starts, so a repeated request
 * restarts the count. The first tick, after 1 ms, raises it to 1.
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
class RegisterThreeSendCodeListener implements View.OnClickListener {
	final RegisterThreeActivity activity;

	RegisterThreeSendCodeListener(RegisterThreeActivity registerThreeActivity) {
		this.activity = registerThreeActivity;
	}

	@Override
	public void onClick(View v) {
		if (!ZDevStringUtils.isMobileNumber(activity.telephoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入正确的手机号码").show();
		} else {
			activity.countdown = 0;
			RegisterThreeCountdownTask task = new RegisterThreeCountdownTask(this);
			activity.timer = new Timer();
			activity.timer.schedule(task, 1, 1000);
			activity.getCodeView.setClickable(false);

			new RegisterThreeSendCodeTask(this).execute();
		}
	}
}
