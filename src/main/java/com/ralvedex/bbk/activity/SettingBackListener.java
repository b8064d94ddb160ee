/*
 * Back-button click handler that closes SettingActivity by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
