/*
 * Load-more raises pageNumber before calling loadHouseList; NewHouseResponseListener lowers it
 * again if that request fails.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class NewHouseLoadMoreListener implements ZDevListView.onLoadMoreListener {
	final NewHouseActivity activity;

	NewHouseLoadMoreListener(NewHouseActivity activity) {
		this.activity = activity;
	}

	public void doLoadMoreData(ZDevListView listView) {
		activity.pageNumber++;
		activity.loadHouseList();
	}
}
