/*
 * Click handler on the settings screen that opens AddHouseActivity from SettingActivity.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class SettingAddHouseListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingAddHouseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AddHouseActivity.class));
	}

}
