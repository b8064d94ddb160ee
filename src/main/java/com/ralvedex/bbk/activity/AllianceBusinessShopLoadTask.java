/*
 * Loads one page of shops for the current type and location in the background, then shows it in
 * the alliance list. doWork stores the reply in the activity's detail field and onResult reads it
 * back, so the two steps share that field. Across type changes the adapter is kept and only its
 * shops list is replaced.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.ShopListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 
 * @Classname AllianceBusinessShopLoadTask
 * @Description 业务中心数据加载
 * 
 */
class AllianceBusinessShopLoadTask extends ZDevAsyncExecutor {
	final AllianceBusinessActivity activity;
	AllianceBusinessShopLoadTask(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int code) {
		activity.locatingDialog.dismiss();
		if (activity.detail != null
				&& activity.detail.header.state.equals("0000")
				&& activity.detail.data.resultsList.size() > 0) {
			// a new first page: paging open again (closed below when this page is the last)
			activity.allianceList.finishedOpen();
			if (activity.adapter == null) {
				activity.adapter = new ShopListAdapter(activity,
						activity.detail.data.resultsList);
				activity.allianceList.setAdapter(activity.adapter);
				// The check treats 20 as a full page. A page of, say, 12 shops is therefore the
				// last one, and paging is closed with the all-shown label.
				if (activity.detail.data.resultsList.size() < 20) {
					activity.allianceList.finishedLoad("已显示全部");
				}
			} else {
				activity.adapter.shops = activity.detail.data.resultsList;
				activity.adapter.notifyDataSetChanged();
				if (activity.detail.data.resultsList.size() < 20) {
					activity.allianceList.finishedLoad("已显示全部");
				}
			}
		} else {
			// This branch is reached for a null reply, a state other than "0000", or an empty
			// page.
			NewDataToast.makeText(activity, "暂时还没有数据").show();
		}
	}
	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			activity.detail = api.getShopInfoList(activity.pageSize,
					activity.pageNumber, activity.shopTypeId,
					activity.longitude, activity.latitude);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		// Returns 0 even after a network failure; onResult decides only from detail.
		return 0;
	}

}
