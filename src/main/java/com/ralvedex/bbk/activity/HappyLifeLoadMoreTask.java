/*
 * Fetches the next page of monthly articles when the list scrolls to its end. doWork requests
 * activity.page, which the earlier tasks already advanced past the last loaded page, into the
 * shared happyLife field; onResult appends the rows to the adapter and advances page again.
 * Success needs a non-null reply with state "0000".
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.MonthlyApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HappyLifeLoadMoreTask extends ZDevAsyncExecutor {

	final HappyLifeLoadMoreListener listener;

	HappyLifeLoadMoreTask(HappyLifeLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code) {
		if (code == this.acceptedCode) {
			// This page's articles are appended to those already listed.
			listener.activity.adapter.items.addAll(listener.activity.happyLife.data.resultsList);
			listener.activity.adapter.notifyDataSetChanged();
			// When the page just loaded is the last one (page >= totalPage) the list is marked
			// finished; page is still incremented afterwards.
			if (listener.activity.page >= listener.activity.happyLife.data.totalPage) {
				listener.activity.listView.finishedLoad("已加载全部");
			}
			listener.activity.page++;
		} else {
			NewDataToast.makeText(listener.activity, "加载失败").show();
		}
		// Called on success and failure alike, including after finishedLoad on the last page.
		listener.activity.listView.continueListener();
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
		// A network error returns notFoundCode, which shows the failure toast.
		return this.notFoundCode;
	}
}
