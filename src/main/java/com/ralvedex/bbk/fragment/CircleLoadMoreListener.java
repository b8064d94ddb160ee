/*
 * Advances the fragment's refreshPage before starting a CircleLoadMoreTask, which fetches that
 * page and steps the counter back if the request fails.
 */
package com.ralvedex.bbk.fragment;

import com.lanrilor.custom.view.ZDevListView;

class CircleLoadMoreListener implements ZDevListView.onLoadMoreListener {

	final CircleOfFriendsFragment fragment;

	CircleLoadMoreListener(CircleOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		fragment.refreshPage++;
		new CircleLoadMoreTask(this).execute();
	}
}
