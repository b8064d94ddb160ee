/*
 * On pull to refresh, starts RefreshRepairsTask and ends the pull animation at once instead of
 * waiting for the data.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class RefreshListener implements PullRefreshView.OnPullRefreshListener {

	final RepairsListActivity activity;
	
	RefreshListener(RepairsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		new RefreshRepairsTask(this).execute();
		activity.refreshView.finishRefresh();
	}

}
