/*
 * Starts a LifeRefreshTask whenever BBKLifeFragment's pull-to-refresh view fires, so each gesture
 * runs one fetch of the topic list.
 */
package com.ralvedex.bbk.fragment;

import com.lanrilor.custom.view.PullRefreshView;

class LifeRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final BBKLifeFragment fragment;

	LifeRefreshListener(BBKLifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new LifeRefreshTask(this).execute();

	}

}
