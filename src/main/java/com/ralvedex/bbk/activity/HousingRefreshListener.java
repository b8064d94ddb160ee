package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * The task always requests page 1 and, once it has it, sets pageNumber back to 1.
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
