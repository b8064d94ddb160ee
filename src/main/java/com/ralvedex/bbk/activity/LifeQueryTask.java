/*
 * Loads the life types for LifeQueryActivity. doWork stores BbkApi.getLifeTypes() straight into
 * activity.lifeTypes. onResult hides the progress layout and, on state "0000" with at least one
 * entry, sets a LifeTypeGridAdapter over that list.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.LifeTypeGridAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class LifeQueryTask extends ZDevAsyncExecutor {

	final LifeQueryActivity activity;

	LifeQueryTask(LifeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {

		// The progress layout is hidden first, so it goes away even when the load failed.
		this.activity.progressLayout.setVisibility(View.GONE);

		if (this.activity.lifeTypes != null
				&& this.activity.lifeTypes.header.state.equals("0000")) {
			if (this.activity.lifeTypes.data.size() > 0) {

				this.activity.gridView.setAdapter(new LifeTypeGridAdapter(
						this.activity, this.activity.lifeTypes.data));
			}
		}
	}

	@Override
	public int doWork() {

		try {
			BbkApi api = new BbkApi();
			this.activity.lifeTypes = api.getLifeTypes();
		} catch (NetConnectErrorException e) {
			e.handleException();
		}

		return 0;
	}
	
}
