/*
 * When the list asks for more data, starts an InformLoadMoreTask, which reaches the InformActivity
 * through this listener's field.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.ZDevListView;

/**
 * 加载更多通知事件监听器
 * 
 */
class InformLoadMoreListener implements ZDevListView.onLoadMoreListener {

	final InformActivity informActivity;

	InformLoadMoreListener(InformActivity informActivity) {
		this.informActivity = informActivity;
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		new InformLoadMoreTask(this).execute();
	}

}
