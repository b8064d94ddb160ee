/*
 * Background task that sends MyInforActivity's nickname and password fields to
 * BbkApi.updateUserInfo. doWork runs the request and keeps the reply in result. onResult reads
 * that reply after dismissing the progress dialog that MyInforSaveClickListener showed, then saves
 * the new nickname into the stored login user. When the repeat-password field is not empty, the
 * saved login is cleared and LoginActivity replaces the current screen.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ChangeInfoTask extends ZDevAsyncExecutor {
	final MyInforSaveClickListener clickListener;
	/**
	 * Written by doWork and read by onResult; it stays null when the network call throws, and then
	 * onResult shows no toast.
	 */
	BBKOnlyHeader result;

	ChangeInfoTask(MyInforSaveClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(int code) {
		clickListener.activity.progressDialog.dismiss();
		if (null != result && result.header.state.equals("0000")) {
			NewDataToast.makeText(clickListener.activity, "修改成功").show();
			AppContext appContext = (AppContext) AppContext.getInstance();
			// The nickname is read again from the edit field rather than taken from the reply.
			appContext.loginUser.nickName = clickListener.activity.nickNameEdit.getText().toString();
			appContext.saveLoginData(appContext.loginUser);
			// A changed password requires logging in again
			if (appContext.loginUser != null && !TextUtils.isEmpty(clickListener.activity.repeatPasswordEdit.getText().toString())) {
				appContext.clearLoginData();
			}
			// The same repeat-password test that cleared the login decides the navigation, so
			// within this branch a password change ends at LoginActivity.
			if (!TextUtils.isEmpty(clickListener.activity.repeatPasswordEdit.getText().toString())) {
				clickListener.activity.startActivity(new Intent(clickListener.activity, LoginActivity.class));
				clickListener.activity.finish();
			}
		} else if (null != result) {
			// Any other header state shows the server's msg text.
			NewDataToast.makeText(clickListener.activity, result.header.msg).show();
		}

	}

	@Override
	public int doWork() {
		try {
			result = new BbkApi().updateUserInfo(clickListener.activity.appContext.loginUser.regUserId, clickListener.activity.nickNameEdit.getText().toString(),
					clickListener.activity.newPasswordEdit.getText().toString(), clickListener.activity.originalPasswordEdit.getText().toString());

		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		// onResult does not look at the returned code.
		return 0;
	}
}
