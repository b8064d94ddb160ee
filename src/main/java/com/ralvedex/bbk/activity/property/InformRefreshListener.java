/*
 * Starts an InformRefreshTask on each pull-to-refresh. That task ends the refresh animation and
 * decides whether the list has changed.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.PullRefreshView;

class InformRefreshListener implements PullRefreshView.OnPullRefreshListener {
	final InformActivity activity;

	InformRefreshListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new InformRefreshTask(this).execute();
	}

}
