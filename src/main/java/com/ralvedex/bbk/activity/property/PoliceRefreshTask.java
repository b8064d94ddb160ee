package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.adapter.PoliceAdapter;
import com.ralvedex.bbk.api.PoliceApi;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 下拉刷新出警信息异步任务
 * 
 * 
 */
class PoliceRefreshTask extends ZDevAsyncExecutor {

	private Police police;

	final PoliceRefreshListener refreshListener;

	PoliceRefreshTask(PoliceRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Loads using the activity's current pageSize, pageIndex and stationId. A connection error
	 * leaves police null.
	 */
	@Override
	public int doWork() {
		try {
			police = new PoliceApi().findPolicesByStation(refreshListener.policeActivity.pageSize,
					refreshListener.policeActivity.pageIndex, refreshListener.policeActivity.stationId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// The refresh indicator is closed first, so it stops even when the reply is rejected.
		refreshListener.policeActivity.refreshView.finishRefresh();
		if (police != null && police.header.state.equals("0000")) {
			// Without an adapter yet (the first load failed or was empty), the refresh creates it and
			// shows the list.
			if (police.data.resultsList.size() > 0) {
				refreshListener.policeActivity.police = police;
				NewDataToast.makeText(refreshListener.policeActivity, "刷新成功").show();
				if (refreshListener.policeActivity.policeAdapter == null) {
					refreshListener.policeActivity.policeAdapter = new PoliceAdapter(refreshListener.policeActivity, police.data.resultsList);
					refreshListener.policeActivity.policeListView.setAdapter(refreshListener.policeActivity.policeAdapter);
				} else {
					refreshListener.policeActivity.policeAdapter.polices = police.data.resultsList;
					refreshListener.policeActivity.policeAdapter.notifyDataSetChanged();
				}
				refreshListener.policeActivity.policeListView.setVisibility(View.VISIBLE);
				// Page 1 is shown again (the listener set pageIndex to 1), so load-more is opened
				// again; fewer than 20 records ends it with "已显示全部".
				refreshListener.policeActivity.policeListView.finishedOpen();
				if (police.data.resultsList.size() < 20) {
					refreshListener.policeActivity.policeListView.finishedLoad("已显示全部");
				}
			} else {
				NewDataToast.makeText(refreshListener.policeActivity, "暂无数据").show();
			}
		}
	}

}
