/*
 * Checks the phone field of InviteActivity. When the check passes, it shows the progress dialog
 * and starts an InviteTask that sends the invitation.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

/***
 * 发送点击
 */
class InviteClickListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String phoneText = activity.phoneEdit.getText().toString();

		if (phoneText.equals("")) {
			// 未输入手机号码
			NewDataToast.makeText(this.activity, "请输入邀请手机号码").show();
			return;
		}

		// Only a minimum of 11 characters is checked, so 10 is rejected while 12 passes.
		if (activity.phoneEdit.getText().toString().length() < 11) {
			NewDataToast.makeText(this.activity, "手机号码位数不正确").show();
			return;
		}

		this.activity.progressDialog.show();
		new InviteTask(this).execute();
	}
}
