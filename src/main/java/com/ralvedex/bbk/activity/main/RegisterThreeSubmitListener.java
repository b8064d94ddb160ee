/*
 * Validates the final registration form. Telephone, verification code and nickname must be
 * non-empty; then the password and its confirmation must match, and the password must not be
 * empty. The first failure shows its toast; otherwise the progress dialog is shown and the submit
 * task started.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 提交注册信息
 * 
 */
class RegisterThreeSubmitListener implements View.OnClickListener {
	final RegisterThreeActivity activity;

	RegisterThreeSubmitListener(RegisterThreeActivity registerThreeActivity) {
		this.activity = registerThreeActivity;
	}

	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.telephoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入电话号码").show();
		} else if (ZDevStringUtils.isEmpty(activity.validateCodeEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入验证码").show();
		} else if (ZDevStringUtils.isEmpty(activity.nicknameEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入昵称").show();
		} else if (!activity.passwordEdit.getText().toString().equals(activity.passwordConfirmEdit.getText().toString())) {
			NewDataToast.makeText(activity, "密码输入不一致").show();
		} else if (activity.passwordEdit.getText().toString().equals("")) {
			NewDataToast.makeText(activity, "密码不能为空").show();
		} else {
			activity.progressDialog.show();
			new RegisterThreeSubmitTask(this).execute();
		}
	}

}
