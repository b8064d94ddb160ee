package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * The task always requests page 1, so page is not reset here.
 */
class HousingRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final HousingTransactionsActivity activity;

	HousingRefreshListener(HousingTransactionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new HousingRefreshTask(this).execute();
	}
}
