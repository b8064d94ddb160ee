/*
 * Parses one page of consignments for GuiTiServiceActivity. When resultCode is 0, Gson reads
 * data.consignmentList, appends the items to the activity's consignmentList and refreshes
 * unconsignAdapter. Any other code, or a JSON error, steps pageIndex back and re-arms load-more so
 * that the same page can be requested again.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralvedex.bbk.bean.ConsignmentApp;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsignmentPageResponseListener implements Response.Listener<String> {
	final GuiTiServiceActivity activity;

	ConsignmentPageResponseListener(GuiTiServiceActivity activity) {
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
						"consignmentList");
				Type type = new ConsignmentPageListTypeToken(this).getType();
				ArrayList<ConsignmentApp> data = gson.fromJson(
						datas.toString(), type);
				activity.consignmentList.addAll(data);
				activity.unconsignAdapter.notifyDataSetChanged();
				// Ten items count as a full page. A page of 7 ends loading with the "show all"
				// footer, and a page of 10 leaves load-more armed for the next page.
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
