/*
 * Exit button on the main screen; it calls onTerminate on the application instance without
 * touching the activity.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class MainExitListener implements View.OnClickListener {

	final MainActivity activity;

	MainExitListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		AppContext.getInstance().onTerminate();
	}
}
