/*
 * Reloads page 1 of housing transactions on pull-to-refresh into a private result. Only a "0000"
 * reply with rows replaces housingData and the list and resets paging; an empty "0000" reply just
 * shows a no-data toast and keeps the current list, while a null or other-state reply shows
 * nothing.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.HouseListAdapter;
import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.bean.BBKHoust;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HousingRefreshTask extends ZDevAsyncExecutor {

	final HousingRefreshListener listener;

	HousingRefreshTask(HousingRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Kept apart from housingData so an empty or failed refresh leaves the shown list, and the
	 * data item clicks read, untouched.
	 */
	private BBKHoust result;

	@Override
	public void onResult(int code) {
		// Called before any check, so the refresh view stops on every outcome.
		listener.activity.pullRefreshView.finishRefresh();
		if (result != null && result.header.state.equals("0000")) {
			if (result.data.resultsList.size() > 0) {
				// housingData and listAdapter.houses are set to the same list, which
				// HousingItemClickListener relies on. Without an adapter yet (the first load
				// failed or was empty), the refresh creates it and shows the list.
				listener.activity.housingData = result;
				NewDataToast.makeText(listener.activity, "刷新成功").show();
				if (listener.activity.listAdapter == null) {
					listener.activity.listAdapter = new HouseListAdapter(listener.activity, result.data.resultsList);
					listener.activity.listView.setAdapter(listener.activity.listAdapter);
				} else {
					listener.activity.listAdapter.houses = result.data.resultsList;
					listener.activity.listAdapter.notifyDataSetChanged();
				}
				listener.activity.listView.setVisibility(View.VISIBLE);
				// paging starts again after page 1
				listener.activity.pageNumber = 1;
				listener.activity.listView.finishedOpen();
				// Fewer than 20 rows means page 1 is the only page, so loading more is closed
				// right after finishedOpen reopened it.
				if (result.data.resultsList.size() < 20) {
					listener.activity.listView.finishedLoad("已显示全部");
				}
			} else {
				NewDataToast.makeText(listener.activity, "暂无数据").show();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			BorrowApi api = new BorrowApi();
			// Page 1 is fixed here; pageNumber itself is reset only after a successful, non-empty
			// reply.
			result = api.findBusinessInfoPage(listener.activity.pageSize, 1,
					listener.activity.typeId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
