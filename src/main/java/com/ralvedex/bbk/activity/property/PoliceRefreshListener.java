/*
 * Handles pull-to-refresh on PoliceActivity. It resets pageIndex to 1 before starting a
 * PoliceRefreshTask, which reads that index for its request.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * 下拉刷新出警信息监听器
 * 
 */
class PoliceRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final PoliceActivity policeActivity;

	PoliceRefreshListener(PoliceActivity policeActivity) {
		this.policeActivity = policeActivity;
	}

	@Override
	public void onRefresh() {
		policeActivity.pageIndex = 1;
		new PoliceRefreshTask(this).execute();
	}

}
