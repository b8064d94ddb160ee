/*
 * Handles pull-to-refresh on the private letter list by starting a new PrivateLetterRefreshTask,
 * which reaches the screen through this listener.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

//刷新监听
class PrivateLetterRefreshListener implements PullRefreshView.OnPullRefreshListener {
    final PrivateLetterActivity activity;

	PrivateLetterRefreshListener(PrivateLetterActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onRefresh() {
		new PrivateLetterRefreshTask(this).execute();
	}

}
