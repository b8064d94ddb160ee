/*
 * Starts a NeighborhoodRefreshTask each time the user pulls the neighborhood list to refresh.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class NeighborhoodRefreshListener implements
		PullRefreshView.OnPullRefreshListener {
	final NeighborhoodActivity activity;

	NeighborhoodRefreshListener(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		new NeighborhoodRefreshTask(this).execute();
	}
}
