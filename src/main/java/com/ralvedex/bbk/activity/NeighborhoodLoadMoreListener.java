package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class NeighborhoodLoadMoreListener implements ZDevListView.onLoadMoreListener {
	final NeighborhoodActivity activity;

	NeighborhoodLoadMoreListener(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each load-more request starts a task that fetches the page after pageIndex.
	 */
	public void doLoadMoreData(ZDevListView listView) {
		new NeighborhoodLoadMoreTask(this).execute();
	}
}
