/*
 * Registers with an invitation code in the background. On a reply whose header state is "0000", it
 * saves the returned login data in the application context and opens the main screen. Other
 * replies show their header message. A network exception leaves result null, so nothing is shown
 * beyond dismissing the dialog.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class InviteCodeSubmitTask extends ZDevAsyncExecutor {
	final InviteCodeSubmitListener submitListener;
	BBKLoginTotal result = null;

	InviteCodeSubmitTask(InviteCodeSubmitListener inviteCodeSubmitListener) {
		this.submitListener = inviteCodeSubmitListener;
	}

	@Override
	public void onResult(int state) {
		submitListener.activity.progressDialog.dismiss();
		if ((result != null)
			&& (result.header.state.equals("0000"))) {
			AppContext context = (AppContext) AppContext.getInstance();
			context.saveLoginData(result.data);
			submitListener.activity.startActivity(new Intent(submitListener.activity, MainActivity.class));
		} else if (result != null) {
			NewDataToast.makeText(submitListener.activity, result.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			result = new RegisterApi().registerByInvitationCode(
				submitListener.activity.invitationCodeEdit.getText().toString(),
				submitListener.activity.phoneEdit.getText().toString(),
				submitListener.activity.passwordEdit.getText().toString(),
				submitListener.activity.validateCodeEdit.getText().toString(),
				"2");
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		// Returns 0 even after a network exception, so onResult tells outcomes apart by whether
		// result is null, not by state.
		return 0;
	}

}
