/*
 * Reloads the first page of monthly articles on pull-to-refresh. doWork fetches activity.page, set
 * to 1 by the listener, into the shared happyLife field; onResult replaces the adapter's items or
 * builds the adapter, reopens paging, advances page and stops the refresh view. A null reply, a
 * non-"0000" state or a network error all take the failure branch.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.HappyLifeAdapter;
import com.ralvedex.bbk.api.MonthlyApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HappyLifeRefreshTask extends ZDevAsyncExecutor {

	final HappyLifeRefreshListener listener;

	HappyLifeRefreshTask(HappyLifeRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code) {
		if (code == this.acceptedCode) {
			// The list is replaced, not appended, so earlier pages drop out of the adapter. Without
			// an adapter yet (the first load failed), the refresh creates it.
			if (listener.activity.adapter == null) {
				listener.activity.adapter = new HappyLifeAdapter(listener.activity, listener.activity.happyLife.data.resultsList);
				listener.activity.listView.setAdapter(listener.activity.adapter);
			} else {
				listener.activity.adapter.items = listener.activity.happyLife.data.resultsList;
				listener.activity.adapter.notifyDataSetChanged();
			}
			// paging starts again after page 1
			listener.activity.listView.finishedOpen();
			// finishedOpen runs first, so a one-page result closes loading again at once. Example:
			// totalPage 1 ends loading and page becomes 2; totalPage 4 keeps loading with page 2
			// for the next load-more.
			if (listener.activity.page >= listener.activity.happyLife.data.totalPage) {
				listener.activity.listView.finishedLoad("已加载全部");
			}
			listener.activity.page++;
			listener.activity.pullRefreshView.finishRefresh();
		} else {
			NewDataToast.makeText(listener.activity, "刷新失败").show();
			// Both branches stop the refresh view, so it ends on failure as well as success.
			listener.activity.pullRefreshView.finishRefresh();
		}
	}

	@Override
	public int doWork() {
		try {
			MonthlyApi api = new MonthlyApi();
			listener.activity.happyLife = api.loadMonthlyPage(
					listener.activity.pageSize, listener.activity.page);

			if (listener.activity.happyLife != null
					&& "0000".equals(listener.activity.happyLife.header.state)) {
				return this.acceptedCode;
			} else {
				return this.notFoundCode;
			}
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return this.notFoundCode;
	}
}
