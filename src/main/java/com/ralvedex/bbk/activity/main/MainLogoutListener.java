/*
 * Clears saved login data when a user is logged in, then opens the login screen. The login screen
 * opens whether or not anyone was logged in.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class MainLogoutListener implements View.OnClickListener {

	final MainActivity activity;

	MainLogoutListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		AppContext context = (AppContext) AppContext.getInstance();
		if (context.loginUser != null) {
			// 注销登陆
			context.clearLoginData();
		}
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
