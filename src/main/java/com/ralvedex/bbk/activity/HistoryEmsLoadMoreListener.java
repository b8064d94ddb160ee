/*
 * Advances the activity's page before starting the load-more task, so the task fetches the page
 * after the last one shown.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class HistoryEmsLoadMoreListener implements ZDevListView.onLoadMoreListener {

	final HistoryEmsActivity activity;

	HistoryEmsLoadMoreListener(HistoryEmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(ZDevListView view) {
		activity.page++;
		new HistoryEmsLoadMoreTask(this).execute();

	}

}
