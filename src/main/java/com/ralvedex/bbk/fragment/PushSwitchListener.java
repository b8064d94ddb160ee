/*
 * Applies the push switch on the settings screen. Turning it on registers the application context
 * with XGPushManager; turning it off unregisters it and warns with a toast. Each change also
 * stores isClose in the private "setting" preferences, with 1 for on and 0 for off.
 */
package com.ralvedex.bbk.fragment;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;
import com.lanrilor.custom.view.MySlipSwitch;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 推送点击监听
 * 
 *
 */
class PushSwitchListener implements MySlipSwitch.OnSwitchListener {
	final BBKSettringFragment fragment;

	PushSwitchListener(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSwitched(boolean isSwitchOn) {

		if (isSwitchOn) {
			XGPushManager.registerPush(fragment.getActivity()
					.getApplicationContext());
			fragment.getActivity()
					.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.edit().putInt("isClose", 1).commit();
		} else {
			XGPushManager.unregisterPush(fragment.getActivity()
					.getApplicationContext());
			NewDataToast
					.makeText(fragment.getActivity(), "关闭后将收不到重要消息，请注意")
					.show();
			fragment.getActivity()
					.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.edit().putInt("isClose", 0).commit();
		}
	}
}
