package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.lanrilor.custom.view.PullRefreshView;

class GuiTiRefreshListener implements PullRefreshView.OnPullRefreshListener {
	final GuiTiServiceActivity activity;

	GuiTiRefreshListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Resets to page 0 and clears both lists, so reloaded data does not append to old entries;
		// load-more is opened again for the reloaded first page.
		activity.pageIndex = 0;
		activity.billListView.finishedOpen();
		activity.paidExpressList.clear();
		activity.consignmentList.clear();
		
		Log.d("devuser", "Refreshing...");
		activity.loadList();
		// The refresh indicator stops right away, not when the reload reply arrives.
		activity.refreshView.finishRefresh();
	}
}
