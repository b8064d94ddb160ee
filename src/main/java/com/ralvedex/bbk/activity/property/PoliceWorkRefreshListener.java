/*
 * Handles pull-to-refresh on PoliceWorkActivity by setting pageIndex back to 1 and then starting a
 * PoliceWorkRefreshTask, which requests that page.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * 下拉刷新出警信息监听器
 * 
 */
class PoliceWorkRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final PoliceWorkActivity policeWorkActivity;

	PoliceWorkRefreshListener(PoliceWorkActivity policeWorkActivity) {
		this.policeWorkActivity = policeWorkActivity;
	}

	@Override
	public void onRefresh() {

		policeWorkActivity.pageIndex = 1;
		new PoliceWorkRefreshTask(this).execute();
	}

}
