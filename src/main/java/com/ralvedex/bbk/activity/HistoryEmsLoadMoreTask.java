/*
 * Fetches the next 20-row page of parcel records for the current community and the user's mobile
 * number, and appends it to the list. doWork stores the reply in the shared selectedEms field,
 * clearing it on a network error; onResult appends the rows and decides whether more pages may
 * exist.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.ExpressApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class HistoryEmsLoadMoreTask extends ZDevAsyncExecutor {

	final HistoryEmsLoadMoreListener listener;

	HistoryEmsLoadMoreTask(HistoryEmsLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code) {
		if (listener.activity.selectedEms != null
				&& listener.activity.selectedEms.header.state.equals("0000")
				&& listener.activity.selectedEms.data.resultsList.size() > 0) {
			listener.activity.emsAdapter.items.addAll(listener.activity.selectedEms.data.resultsList);
			listener.activity.emsAdapter.notifyDataSetChanged();
			// A page shorter than the 20 rows requested is taken as the last: e.g. 20 rows keeps
			// loading, 7 rows ends it.
			if (listener.activity.selectedEms.data.resultsList.size() < 20) {
				listener.activity.historyList.finishedLoad("已显示全部");
			} else {
				listener.activity.historyList.continueListener();
			}
		} else {
			// An empty page, a non-"0000" state or a network error all end loading the same way,
			// with no failure message.
			listener.activity.historyList.finishedLoad("已显示全部");
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext c = (AppContext) AppContext.getInstance();
			ExpressApi api = new ExpressApi();
			listener.activity.selectedEms = api.findExpressInfoPage(20, listener.activity.page,
					c.currentHouse.cellId, c.loginUser.mobileNo, 1);
		} catch (NetConnectErrorException e) {
			// Cleared so onResult does not append the previous page's rows a second time.
			listener.activity.selectedEms = null;
			e.handleException();
		}
		return 0;
	}
}
