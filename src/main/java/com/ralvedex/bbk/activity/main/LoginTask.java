/*
 * Logs in with the phone and password fields in the background and decides in onResult. A "0000"
 * reply is accepted only when the house list has an entry with userStateId 1; the data is then
 * saved and the main screen replaces the login screen. Other "0000" replies toast that the account
 * is not yet certified. Error replies toast their message and clear the password.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;

import com.ralvedex.bbk.api.UserApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class LoginTask extends ZDevAsyncExecutor {
	final LoginSubmitListener submitListener;
	BBKLoginTotal result = null;

	LoginTask(LoginSubmitListener loginSubmitListener) {
		this.submitListener = loginSubmitListener;
	}

	@Override
	public void onResult(int state) {
		submitListener.activity.loginDialog.dismiss();
		if ((result != null) && (result.header.state.equals("0000"))) {
			try {
				AppContext context = (AppContext) AppContext.getInstance();
				// A null or empty house list falls through to the not-certified toast. For
				// example, a list of entries with states 0 and 2 saves nothing.
				if (result.data.rhUserHouseList != null && result.data.rhUserHouseList.size() > 0) {
					// Login data is saved only once a house with userStateId 1 is found.
					for (int i = 0; i < result.data.rhUserHouseList.size(); i++) {
						if (result.data.rhUserHouseList.get(i).userStateId == 1) {
							context.saveLoginData(result.data);
							NewDataToast.makeText(submitListener.activity, "登陆成功").show();
							submitListener.activity.startActivity(new Intent(submitListener.activity, MainActivity.class));
							submitListener.activity.finish();
							return;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If handling the reply throws, the login screen is restarted without the toast below.
				submitListener.activity.startActivity(new Intent(submitListener.activity, LoginActivity.class));
				submitListener.activity.finish();
				return;
			}
			NewDataToast.makeText(submitListener.activity, "该账号还没认证，请联系物业...").show();
		} else {
			if (result != null) {
				NewDataToast.makeText(submitListener.activity, result.header.msg + "").show();
			}
			// The password is also cleared when the request threw and result is null, though no
			// toast is shown.
			submitListener.activity.passwordEdit.setText("");
		}
	}

	@Override
	public int doWork() {
		try {
			result = new UserApi().login(submitListener.activity.phoneEdit.getText().toString(), submitListener.activity.passwordEdit.getText().toString());
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
