/*
 * Receives house-list responses for NewHouseActivity. The first response creates the adapter and
 * later load-more responses append to it; onFinish rolls the page counter back when a load-more
 * request fails.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.SecondhandListAdapter;
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class NewHouseResponseListener implements ResponseListener {

	final NewHouseActivity activity;

	NewHouseResponseListener(NewHouseActivity activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		Log.i("TAG", response);
		Secondhand result = ZDevBeanUtils.jsonToBean(response, Secondhand.class);
		if (activity.houseAdapter == null) {
			activity.houseAdapter = new SecondhandListAdapter(
					activity,
					result.data.resultsList);
			activity.houseList.setAdapter(activity.houseAdapter);
			// A first page under 20 items is complete, so load-more is closed at once.
			if (result.data.resultsList.size() < 20) {
				activity.houseList.finishedLoad("已显示全部");
			}
		} else {
			activity.houseAdapter.resultsList.addAll(result.data.resultsList);
			activity.houseAdapter.notifyDataSetChanged();

			// A short page ends paging; a full page of 20 re-arms the list for the next load-more.
			if (result.data.resultsList.size() < 20) {
				activity.houseList.finishedLoad("已显示全部");
			} else {
				activity.houseList.continueListener();
			}
		}
	}

	public void onFinish() {
		activity.progressDialog.dismiss();
		// a failed load-more: the next scroll asks for the same page again
		if (activity.houseAdapter != null) {
			// For example, pageNumber 3 returns to 2, so the next load-more raises it to 3 again.
			activity.pageNumber--;
			activity.houseList.continueListener();
		}
	}
}
