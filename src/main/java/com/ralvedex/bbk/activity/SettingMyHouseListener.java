/*
 * Click handler on the settings screen that opens MyHouseActivity from SettingActivity.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class SettingMyHouseListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingMyHouseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyHouseActivity.class));
	}

}
