/*
 * Starts a PrivateLetterDetailRefreshTask on each pull-to-refresh of the conversation, passing
 * itself so the task reaches the screen through its activity field.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * 刷新监听
 */
class PrivateLetterDetailRefreshListener implements PullRefreshView.OnPullRefreshListener {
	final PrivateLetter_DetailedActivity activity;

	PrivateLetterDetailRefreshListener(PrivateLetter_DetailedActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onRefresh() {
		new PrivateLetterDetailRefreshTask(this).execute();
	}

}
