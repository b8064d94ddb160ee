/*
 * Runs the find-password request for the phone field in the background, then dismisses the send
 * dialog and reports the outcome. State "0000" gets a fixed success toast, other replies get the
 * server message, and a request that threw shows nothing.
 */
package com.ralvedex.bbk.activity.main;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class LoginSendPasswordTask extends ZDevAsyncExecutor {
	final LoginSendPasswordListener sendPasswordListener;
	BBKPaketannahme result;

	LoginSendPasswordTask(LoginSendPasswordListener sendPasswordListener) {
		this.sendPasswordListener = sendPasswordListener;
	}

	@Override
	public void onResult(int state) {
		sendPasswordListener.activity.sendDialog.dismiss();
		if ((result != null) && (result.header.state.equals("0000"))) {
			// 如果发送密码成功
			NewDataToast.makeText(sendPasswordListener.activity, "密码已发至手机").show();
		} else {
			// 返回错误信息
			if (result != null) {
				NewDataToast.makeText(sendPasswordListener.activity, result.header.msg).show();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			this.result = new RegisterApi().findPassword(sendPasswordListener.activity.phoneEdit.getText().toString());
		} catch (NetConnectErrorException e) {
			e.handleException();
			// A return of 1 marks a network failure, but onResult does not read state; it relies
			// on result staying null.
			return 1;
		}

		return 0;
	}

}
