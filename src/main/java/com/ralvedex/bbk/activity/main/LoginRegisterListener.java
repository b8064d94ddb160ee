/*
 * Opens RegisterActivity2 when the register control is clicked, without finishing the login
 * screen.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

class LoginRegisterListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginRegisterListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisterActivity2.class));
	}
}
