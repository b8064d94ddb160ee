/*
 * Checks that phone and password are non-empty, toasting for the first missing one. When both are
 * filled, it shows the login dialog and starts the login task, which dismisses the dialog again.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 登录提交时处理提交事件
 * 
 */
class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.phoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请填写正确的手机号码").show();
		} else if (ZDevStringUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入密码").show();
		} else {
			activity.loginDialog.show();
			new LoginTask(this).execute();
		}
	}
}
