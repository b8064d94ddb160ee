/*
 * Opens OnlineBuyActivity for the about page, passing the title 关于 and the page address under the
 * extras head_name and url.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

class LoginAboutListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginAboutListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		// 关于
		Intent intent = new Intent(activity, OnlineBuyActivity.class);
		intent.putExtra("head_name", "关于");
		intent.putExtra("url", "http://www.community-service.example/portal_api/app/about.htm");
		activity.startActivity(intent);
	}
}
