/*
 * Pull-to-refresh sets the shared page counter to 1 before starting the refresh task, so that task
 * fetches the first page.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class HappyLifeRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final HappyLifeActivtiy activity;

	HappyLifeRefreshListener(HappyLifeActivtiy activity) {

		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		new HappyLifeRefreshTask(this).execute();
	}
}
