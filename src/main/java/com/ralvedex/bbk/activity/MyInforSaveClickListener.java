/*
 * Checks MyInforActivity's profile form, then shows the progress dialog and starts a
 * ChangeInfoTask.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

class MyInforSaveClickListener implements View.OnClickListener {
	final MyInforActivity activity;

	MyInforSaveClickListener(MyInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each check returns early, so only the first rule that fails shows its toast, and no
		// request is sent.
		if (activity.nickNameEdit.getText().length() == 0) {
			NewDataToast.makeText(activity, "请输入昵称").show();
			return;
		}
		// Password fields are only validated when the user wants to change the password
		if (activity.originalPasswordEdit.getText().toString().length() > 0) {
			// A five-character new password such as "abcde" is refused; six or more characters
			// pass.
			if (activity.newPasswordEdit.getText().toString().length() < 6) {
				NewDataToast.makeText(activity, "输入六位以上的新密码").show();
				return;
			}
			if (!activity.repeatPasswordEdit.getText().toString().equals(activity.newPasswordEdit.getText().toString())) {
				NewDataToast.makeText(activity, "两次密码输入不一致").show();
				return;
			}
			if (activity.originalPasswordEdit.getText().toString().equals(activity.newPasswordEdit.getText().toString())) {
				NewDataToast.makeText(activity, "原始密码和新密码不能一致").show();
				return;
			}
		}
		activity.progressDialog.show();
		// ChangeInfoTask reads the edit fields itself through this listener's activity field.
		new ChangeInfoTask(this).execute();
	}
}
