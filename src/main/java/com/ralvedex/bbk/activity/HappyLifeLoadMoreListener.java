/*
 * When the list asks for more rows, starts a HappyLifeLoadMoreTask, which reaches the activity
 * through this listener's field.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class HappyLifeLoadMoreListener implements ZDevListView.onLoadMoreListener {

	final HappyLifeActivtiy activity;

	HappyLifeLoadMoreListener(HappyLifeActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(ZDevListView view) {
		new HappyLifeLoadMoreTask(this).execute();
	}

}
