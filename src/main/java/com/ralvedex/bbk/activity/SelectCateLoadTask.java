/*
 * doWork fetches the shop types for activity.category into activity.convenience. onResult hides
 * the progress layout and, when the state is "0000" with at least one entry, binds them to
 * gridView through ConvenienceAdapter.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.ConvenienceAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class SelectCateLoadTask extends ZDevAsyncExecutor {

	final SelectCateActivity activity;
	
	SelectCateLoadTask(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int flag) {
		activity.progressLayout.setVisibility(View.GONE);
		// A failed fetch or empty data leaves gridView without a new adapter, but the progress
		// layout is still hidden.
		if(activity.convenience != null && activity.convenience.header.state.equals("0000") && activity.convenience.data.size() > 0) {
			activity.gridView.setAdapter(new ConvenienceAdapter(activity, activity.convenience.data));
		}
	}

	@Override
	public int doWork() {
		try {
			BbkApi bbkApi = new BbkApi();
			activity.convenience = bbkApi.getShopTypes(activity.category);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
