/*
 * Asks VersionManager to check the server's update endpoint for a newer app version, with fixed
 * access parameters and true as the second argument.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.version.VersionManager;

class SettingUpdateListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	SettingUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VersionManager.getInstance(activity).checkUpdate("http://www.api-server.example/xbyzhxq_api/sysUpdate/findSysUpdate.htm?accessId=YOUR_ACCESS_ID&sysType=1&sign=YOUR_SIGN", true);
	}

}
