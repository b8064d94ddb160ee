/*
 * Runs a new MainRefreshLoader each time the pull-to-refresh scroll view asks for a refresh; the
 * loader reaches BBKMainFragment through this listener's fragment field.
 */
package com.ralvedex.bbk.fragment;

import com.lanrilor.custom.view.PullRefreshScrollView;

/**
 * <p>Title:MainRefreshListener</p>
 * <p>Description:主页刷新监听</p>
 */
class MainRefreshListener implements PullRefreshScrollView.OnPullRefreshListener {

	final BBKMainFragment fragment;
	
	MainRefreshListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 刷新物业通知
		new MainRefreshLoader(this).execute();
	}
}
