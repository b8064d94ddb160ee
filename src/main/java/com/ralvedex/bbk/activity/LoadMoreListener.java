/*
 * When the list asks for more data, advances pageIndex and starts a task that fetches that page.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class LoadMoreListener implements ZDevListView.onLoadMoreListener {

	final RepairsListActivity activity;
	
	LoadMoreListener(RepairsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doLoadMoreData(ZDevListView listView) {
		//加载下一页
		activity.pageIndex++;
		new LoadMoreRepairsTask(this).execute();
		
	}

}
