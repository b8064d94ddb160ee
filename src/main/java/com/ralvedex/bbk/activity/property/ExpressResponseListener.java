/*
 * Handles an express list response for GuiTiServiceActivity. With resultCode 0, the parsed
 * data.expressList is stored in the activity's expressList, then appended to paidExpressList, and
 * unexpressAdapter is notified. A non-zero code or a JSON error steps pageIndex back and re-arms
 * load-more.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressResponseListener implements Response.Listener<String> {
	final GuiTiServiceActivity activity;

	ExpressResponseListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.d("devuser", "请求结果:" + response);
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(response);
			int resultCode = jsonObject.getInt("resultCode");
			if (resultCode == 0) {
				JSONArray datas = jsonObject.getJSONObject("data").getJSONArray(
						"expressList");
				Type type = new ExpressListTypeToken(this).getType();
				activity.expressList = gson.fromJson(
						datas.toString(), type);
				activity.paidExpressList.addAll(activity.expressList);
				activity.unexpressAdapter.notifyDataSetChanged();
				// The size check uses the freshly parsed expressList. For example, 9 items end
				// loading, while 10 keep it open.
				if (activity.expressList.size() < 10) {
					activity.billListView.finishedLoad("显示全部");
				} else {
					activity.billListView.continueListener();
				}
			} else {
				// A non-zero resultCode, like a JSONException, steps pageIndex back by one and
				// re-arms load-more.
				activity.pageIndex--;
				activity.billListView.continueListener();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.pageIndex--;
			activity.billListView.continueListener();
		}
	}
}
