/*
 * When the list asks for more data, it moves MyWinningActivity on to the next page and calls
 * loadWinnings to load it.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class MyWinningLoadMoreListener implements ZDevListView.onLoadMoreListener {
	final MyWinningActivity activity;

	MyWinningLoadMoreListener(MyWinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		activity.pageIndex+=1;
		activity.loadWinnings();
	}
}
