/*
 * Validates the invite-code registration form before submitting. Phone, verification code,
 * invitation code and password must be non-empty, and the password must equal its confirmation.
 * The first failed check shows its toast and stops; when all pass, the progress dialog is shown
 * and the submit task started.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

class InviteCodeSubmitListener implements View.OnClickListener {
	final InviteCodeActivity activity;

	InviteCodeSubmitListener(InviteCodeActivity inviteCodeActivity) {
		this.activity = inviteCodeActivity;
	}

	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.phoneEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入电话号码").show();
		} else if (ZDevStringUtils.isEmpty(activity.validateCodeEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入验证码").show();
		} else if (ZDevStringUtils.isEmpty(activity.invitationCodeEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请输入邀请码").show();
		} else if ((ZDevStringUtils.isEmpty(activity.passwordEdit.getText().toString()))) {
			NewDataToast.makeText(activity, "请输入密码").show();
		} else if (!activity.passwordEdit.getText().toString().equals(activity.passwordConfirmEdit.getText().toString())) {
			NewDataToast.makeText(activity, "密码输入不一致").show();
		} else {
			activity.progressDialog.show();
			new InviteCodeSubmitTask(this).execute();
		}
	}
}
