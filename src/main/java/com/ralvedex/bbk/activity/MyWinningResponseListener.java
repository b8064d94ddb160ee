/*
 * Parses one page of prize records for MyWinningActivity from raw JSON and appends them to the
 * activity's winningList. A resultCode of "0" gives a samplePrizeList array, and each entry
 * becomes a WinningBeen tagged from the activity's awardType. The adapter is created for the first
 * page that arrives and notified for later ones. Other result codes and failed requests lower
 * pageIndex and re-arm load-more.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.WinningListAdapter;
import com.ralvedex.bbk.bean.WinningBeen;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyWinningResponseListener implements ResponseListener {
	final MyWinningActivity activity;

	MyWinningResponseListener(MyWinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		System.out.println("领奖信息" + response);
		JSONObject json;
		try {
			json = new JSONObject(response);

			if (json.getString("resultCode").equals("0")) {
				JSONObject data = new JSONObject(json.getString("data"));
				JSONArray array = new JSONArray(data.getString("samplePrizeList"));
				// Fewer than a full page means there is nothing more to load
				if(array.length()<10) {
					// For example, 7 rows end loading here, while exactly 10 keep it open, so a
					// full last page needs one more empty reply to end.
					activity.billListView.finishedLoad("已显示全部");
				} else {
					activity.billListView.continueListener();
				}
				for (int i = 0; i < array.length(); i++) {
					WinningBeen winningBeen = new WinningBeen();
					// An awardType other than 0 or 1 leaves tag unset.
					if (activity.awardType == 0) {
						winningBeen.tag = "未领奖";
					} else if (activity.awardType == 1) {
						winningBeen.tag = "已领奖";
					}
					winningBeen.name = array.getJSONObject(i).getString("prize");
					winningBeen.winTime = array.getJSONObject(i).getString("winTime");
					winningBeen.awardTime = array.getJSONObject(i).getString("awardTime");
					winningBeen.ifexpired = array.getJSONObject(i).getString("ifexpired");
					winningBeen.adress = array.getJSONObject(i).getString("cabinetInfo");
					winningBeen.winNumber = array.getJSONObject(i).getString("winNumber");
					activity.winningList.add(winningBeen);
				}
				if (activity.listAdapter == null) {
					activity.listAdapter = new WinningListAdapter(activity.context, activity.winningList);
					activity.billListView.setAdapter(activity.listAdapter);
				} else {
					// Because each page is appended to winningList, the adapter shows every page
					// loaded so far.
					activity.listAdapter.winnings = activity.winningList;
					activity.listAdapter.notifyDataSetChanged();
				}
			} else {
				// A refused page: pageIndex goes back to the last page shown, and load-more is
				// re-armed.
				activity.pageIndex--;
				activity.billListView.continueListener();
				NewDataToast.makeText(activity.context, json.getString("resultMessage")).show();
			}
		} catch (JSONException e) {
			// A reply that does not parse is only logged; pageIndex and the load-more state are
			// left as they are.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		// Takes back the page increment made by MyWinningLoadMoreListener, then shows a generic
		// load-failed toast.
		activity.pageIndex--;
		activity.billListView.continueListener();
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity.context, "加载失败").show();
	}
}
