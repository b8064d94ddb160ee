/*
 * Parses one page of express items for GuiTiServiceActivity. When resultCode is 0, Gson reads
 * data.expressList, appends the items to paidExpressList and notifies expressAdapter. Any other
 * code, or a JSON error, decrements pageIndex and re-arms load-more so that the same page can be
 * requested again.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralvedex.bbk.bean.ExpressApp;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressPageResponseListener implements Response.Listener<String> {
	final GuiTiServiceActivity activity;

	ExpressPageResponseListener(GuiTiServiceActivity activity) {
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
				Type type = new ExpressPageListTypeToken(this).getType();
				ArrayList<ExpressApp> data = gson.fromJson(
						datas.toString(), type);
				activity.paidExpressList.addAll(data);
				activity.expressAdapter.notifyDataSetChanged();
				// A page of 10 items keeps load-more armed. For example, 6 items end the list with
				// the "show all" footer.
				if (data.size() < 10) {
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
