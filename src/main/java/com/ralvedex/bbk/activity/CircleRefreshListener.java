/*
 * Turns a pull-to-refresh gesture into a CircleRefreshTask. The task reads the activity through
 * this listener's package-visible field and ends the refresh state itself.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class CircleRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final CircleOfFriendsActivity activity;

	CircleRefreshListener(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	/**
	 * <p>
	 * 具体的刷新操作
	 * <p>
	 * 注意结束后一定要调用finishRefresh()方法结束刷新状态 。
	 */
	@Override
	public void onRefresh() {
		new CircleRefreshTask(this).execute();
	}
}
