/*
 * Asks for a password to be sent to the entered phone number. An empty field only shows a toast;
 * otherwise the send dialog is shown and the task started.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 登陆界面发送密码
 * 
 */
class LoginSendPasswordListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSendPasswordListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.phoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请填写正确的手机号码").show();
		} else {
			activity.sendDialog.show();
			new LoginSendPasswordTask(this).execute();
		}
	}
}
