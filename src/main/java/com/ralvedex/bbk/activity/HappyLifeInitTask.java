/*
 * Loads the first page of monthly articles for HappyLifeActivtiy: doWork fetches page `page` of
 * size `pageSize` into the shared happyLife field, and onResult builds the adapter from it and
 * shows the pull-refresh view. The shared page counter is advanced after a successful load, so the
 * load-more task requests the following page; once page reaches totalPage the list is marked
 * finished instead.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.HappyLifeAdapter;
import com.ralvedex.bbk.api.MonthlyApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HappyLifeInitTask extends ZDevAsyncExecutor {

	final HappyLifeActivtiy activity;

	HappyLifeInitTask(HappyLifeActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		if (code == this.acceptedCode) {
			NewDataToast.makeText(activity, "获取成功").show();
			activity.adapter = new HappyLifeAdapter(activity,
					activity.happyLife.data.resultsList);
			activity.listView.setAdapter(activity.adapter);
			activity.pullRefreshView.setVisibility(View.VISIBLE);
			// Example: page 1 with totalPage 3 becomes page 2; page 3 with totalPage 3 ends
			// loading and page stays 3.
			if (activity.page >= activity.happyLife.data.totalPage) {
				activity.listView.finishedLoad("已加载全部");
			} else {
				activity.page++;
			}
		} else {
			NewDataToast.makeText(activity, "加载失败").show();
		}
	}

	@Override
	public int doWork() {
		try {
			MonthlyApi api = new MonthlyApi();
			activity.happyLife = api.loadMonthlyPage(activity.pageSize,
					activity.page);

			// Only state "0000" counts as success; a null reply, another state or a network error
			// all give notFoundCode and the failure toast.
			if (activity.happyLife != null
					&& "0000".equals(activity.happyLife.header.state)) {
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
