/*
 * Drives paging of the shop list. When the list asks for more, the page number is advanced first,
 * so the task started next fetches the following page.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

/**
 * @Classname AllianceBusinessLoadMoreListener
 * @Description 业务中心列表更多
 * 
 */
class AllianceBusinessLoadMoreListener implements
		ZDevListView.onLoadMoreListener {
	final AllianceBusinessActivity activity;
	AllianceBusinessLoadMoreListener(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doLoadMoreData(ZDevListView listView) {
		activity.pageNumber++;
		new AllianceBusinessLoadMoreTask(this).execute();
	}
}
