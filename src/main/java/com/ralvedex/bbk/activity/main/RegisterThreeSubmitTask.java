/*
 * Submits the full registration in the background, using the form fields plus the numberId,
 * userName, userTypeId and invitationCode the activity carries. A "0000" reply toasts success and
 * opens the login screen. Another reply toasts its message, and a network exception leaves result
 * null, so only the dialog is dismissed.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class RegisterThreeSubmitTask extends ZDevAsyncExecutor {
	final RegisterThreeSubmitListener submitListener;
	BBKLoginTotal result = null;

	RegisterThreeSubmitTask(RegisterThreeSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onResult(int state) {
		submitListener.activity.progressDialog.dismiss();
		if ((result != null) && (result.header.state.equals("0000"))) {
			// 注册成功，跳转到登录页
			NewDataToast.makeText(submitListener.activity, "注册成功,请重新登录").show();
			submitListener.activity.startActivity(new Intent(submitListener.activity, LoginActivity.class));
		} else if (result != null) {
			NewDataToast.makeText(submitListener.activity, result.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			// An empty invitation code is replaced by a single space on the activity itself before
			// the request, so the field stays changed for later submits.
			if ("".equals(submitListener.activity.invitationCode)) {
				submitListener.activity.invitationCode = " ";
			}
			result = new RegisterApi().register(
				submitListener.activity.passwordEdit.getText().toString(),
				submitListener.activity.telephoneEdit.getText().toString(),
				submitListener.activity.numberId,
				submitListener.activity.userName,
				submitListener.activity.validateCodeEdit.getText().toString(),
				submitListener.activity.nicknameEdit.getText().toString(),
				submitListener.activity.userTypeId,
				submitListener.activity.invitationCode);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}

		return 0;
	}

}
