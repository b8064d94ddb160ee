/*
 * Registers or unregisters push with XGPushManager when the settings switch flips, and records the
 * choice in the private "setting" preferences.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;

import com.tencent.android.tpush.XGPushManager;
import com.lanrilor.custom.view.MySlipSwitch;
import com.lanrilor.custom.view.NewDataToast;

class SettingPushSwitchListener implements MySlipSwitch.OnSwitchListener {

	final SettingActivity activity;
	
	SettingPushSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitched(boolean isSwitchOn) {
		if (isSwitchOn) {
			XGPushManager.registerPush(activity.getApplicationContext());
			// isClose is written as 1 for switched on and 0 for switched off, and anything reading
			// this key must use that mapping. commit writes synchronously.
			activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putInt("isClose", 1).commit();
		} else {
			XGPushManager.unregisterPush(activity.getApplicationContext());
			NewDataToast.makeText(activity, "关闭后将收不到重要消息，请注意").show();
			activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putInt("isClose", 0).commit();
		}
	}

}
