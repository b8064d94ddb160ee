/*
 * Callback for a clear-records request. When the reply's header state is "0000", it deletes every
 * Records row with _id above 0 from the activity's database. Parse errors are swallowed, and
 * onFinish only prints a line.
 */
package com.ralvedex.bbk.activity.main;

import com.lanrilor.net.util.ResponseListener;

import org.json.JSONObject;

class MainClearRecordsResponseListener implements ResponseListener {

	final MainActivity activity;

	MainClearRecordsResponseListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("成功" + response);
		try {

			JSONObject responseJson = new JSONObject(response);

			if (new JSONObject(responseJson.getString("header"))
					.getString("state").equals("0000")) {
				this.activity.database.execSQL("delete from Records where _id>0");
				System.out.println("清空数据库");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinish() {
		System.out.println("失败");
	}

}
