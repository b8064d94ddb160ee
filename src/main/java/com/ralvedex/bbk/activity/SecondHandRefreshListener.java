/*
 * Pull-to-refresh callback that starts a SecondHandRefreshTask. It passes itself so the task can
 * reach SecondHandActivity through its activity field.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class SecondHandRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final SecondHandActivity activity;
	
	SecondHandRefreshListener(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new SecondHandRefreshTask(this).execute();
	}
	
}
