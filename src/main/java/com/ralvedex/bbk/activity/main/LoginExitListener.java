/*
 * Exit button on the login screen; it calls onTerminate on the application instance and uses
 * nothing from the activity.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class LoginExitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginExitListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		AppContext.getInstance().onTerminate();
	}
}
