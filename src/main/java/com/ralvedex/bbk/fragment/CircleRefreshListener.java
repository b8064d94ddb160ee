/*
 * Starts a CircleRefreshTask on each pull-to-refresh gesture in CircleOfFriendsFragment; the task
 * reloads the list and closes the refresh header.
 */
package com.ralvedex.bbk.fragment;

import com.lanrilor.custom.view.PullRefreshView;

class CircleRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final CircleOfFriendsFragment fragment;

	CircleRefreshListener(CircleOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new CircleRefreshTask(this).execute();
	}

}
