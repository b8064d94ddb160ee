/*
 * Runs when the logout dialog's confirm button is pressed. It clears the stored login and then
 * opens LoginActivity through the settings fragment held by LogoutConfirmClickListener.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.app.AppContext;

/**
 * 注销点击事件接口
 * 
 *
 */
class LogoutClickListener implements View.OnClickListener {
	final LogoutConfirmClickListener parentListener;

	LogoutClickListener(LogoutConfirmClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View view) {

		AppContext appContext = (AppContext) AppContext.getInstance();
		// The null check skips clearing when no one is logged in; LoginActivity opens in either
		// case.
		if (appContext.loginUser != null) {
			appContext.clearLoginData();
		}

		parentListener.fragment.startActivity(new Intent(
				this.parentListener.fragment.getActivity(), LoginActivity.class));
	}
}
