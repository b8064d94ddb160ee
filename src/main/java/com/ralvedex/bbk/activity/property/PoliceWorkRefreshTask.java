/*
 * Runs the pull-to-refresh request for PoliceWorkActivity. doWork fetches stations for the
 * activity's pageSize and pageIndex into a private field, so the activity's data stays in place
 * unless the reply is usable. onResult stops the refresh indicator first. Only a reply with state
 * "0000" and at least one station replaces activity.police and the adapter's items and reopens
 * load-more.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.adapter.PoliceAdapter2;
import com.ralvedex.bbk.api.PoliceApi;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 下拉刷新出警效率异步任务
 * 
 */
class PoliceWorkRefreshTask extends ZDevAsyncExecutor {
	
	/**
	 * Holds this refresh's reply only; it stays null when doWork caught a connection error.
	 */
	private Police police;

	final PoliceWorkRefreshListener refreshListener;

	PoliceWorkRefreshTask(PoliceWorkRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public int doWork() {
		try {
			police = new PoliceApi().findPoliceStations(refreshListener.policeWorkActivity.pageSize,
					refreshListener.policeWorkActivity.pageIndex);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// This is called before any check, so the pull indicator is stopped on success, on an
		// empty reply and on failure alike.
		refreshListener.policeWorkActivity.refreshView.finishRefresh();
		if (police != null && police.header.state.equals("0000")) {
			// Without an adapter yet (the first load failed or was empty), the refresh creates it and
			// shows the list.
			if (police.data.resultsList.size() > 0) {
				// police is replaced rather than merged, so a later load-more task appends to this
				// fresh first page.
				refreshListener.policeWorkActivity.police = police;
				NewDataToast.makeText(refreshListener.policeWorkActivity, "刷新成功").show();
				if (refreshListener.policeWorkActivity.policeWorkAdapter == null) {
					refreshListener.policeWorkActivity.policeWorkAdapter = new PoliceAdapter2(refreshListener.policeWorkActivity, police.data.resultsList);
					refreshListener.policeWorkActivity.workListView.setAdapter(refreshListener.policeWorkActivity.policeWorkAdapter);
				} else {
					refreshListener.policeWorkActivity.policeWorkAdapter.items = police.data.resultsList;
					refreshListener.policeWorkActivity.policeWorkAdapter.notifyDataSetChanged();
				}
				refreshListener.policeWorkActivity.workListView.setVisibility(View.VISIBLE);
				// Page 1 is shown again (the listener set pageIndex to 1), so load-more is opened
				// again; fewer than 20 stations ends it with "已显示全部".
				refreshListener.policeWorkActivity.workListView.finishedOpen();
				if (police.data.resultsList.size() < 20) {
					refreshListener.policeWorkActivity.workListView.finishedLoad("已显示全部");
				}
			} else {
				// An empty successful reply keeps the previous list and adapter. A null or failed
				// reply changes nothing and shows no message.
				NewDataToast.makeText(refreshListener.policeWorkActivity, "暂无数据").show();
			}
		}
	}

}
