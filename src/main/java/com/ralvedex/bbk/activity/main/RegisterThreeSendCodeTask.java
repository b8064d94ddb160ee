/*
 * Sends a registration code to the telephone field in the background. doWork returns 0 when the
 * call completes and 1 after a network exception. On any failure onResult jumps countdown to 60,
 * and only an error reply with a body shows its message. Success leaves the countdown running.
 */
package com.ralvedex.bbk.activity.main;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class RegisterThreeSendCodeTask extends ZDevAsyncExecutor {
	final RegisterThreeSendCodeListener sendCodeListener;
	BBKPaketannahme result;

	RegisterThreeSendCodeTask(RegisterThreeSendCodeListener registerThreeSendCodeListener) {
		this.sendCodeListener = registerThreeSendCodeListener;
	}

	@Override
	public void onResult(int state) {
		// 如果返回error
		if ((result == null) || (!result.header.state.equals("0000"))) {
			// 请求完成但返回错误，显示信息
			if (state == 0) {
				// 60 matches the limit checked in RegisterThreeCountdownHandler.
				sendCodeListener.activity.countdown = 60;
				if (result != null) NewDataToast.makeText(sendCodeListener.activity, result.header.msg).show();
			} else {// 如果网络异常，静默处理
				sendCodeListener.activity.countdown = 60;
			}
		}
	}

	@Override
	public int doWork() {
		try {
			this.result = new RegisterApi().sendRegisterCode(sendCodeListener.activity.telephoneEdit.getText().toString());
		} catch (NetConnectErrorException e) {
			e.handleException();
			return 1;
		}

		return 0;
	}

}
