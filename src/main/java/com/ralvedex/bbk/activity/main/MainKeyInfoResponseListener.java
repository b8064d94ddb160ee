/*
 * Stores a key-info reply in preferences under keyinfo. The whole raw response is stored when
 * data.resultsList has entries, and an empty string when the list is empty. A reply that fails to
 * parse leaves the stored value unchanged and only prints the stack trace.
 */
package com.ralvedex.bbk.activity.main;

import com.ralvedex.bbk.app.PreferenceStore;
import com.lanrilor.net.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class MainKeyInfoResponseListener implements ResponseListener {

	final MainActivity activity;

	MainKeyInfoResponseListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("成功" + response);

		try {

			JSONObject responseJson = new JSONObject(response);
			JSONObject dataJson = new JSONObject(responseJson.getString("data"));
			if (dataJson.getJSONArray("resultsList").length() == 0) {
				PreferenceStore.saveString(this.activity.getApplicationContext(), "keyinfo", "");
			} else {
				PreferenceStore.saveString(this.activity.getApplicationContext(), "keyinfo", response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		System.out.println("失败");
	}

}
