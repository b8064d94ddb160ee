/*
 * Passes the list view's load-more callback on to GuiTiServiceActivity.loadList and ignores the
 * view argument. The response and error listeners then re-arm or end load-more.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.lanrilor.custom.view.ZDevListView;

class GuiTiLoadMoreListener implements ZDevListView.onLoadMoreListener {
	final GuiTiServiceActivity activity;

	GuiTiLoadMoreListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(ZDevListView view) {
		Log.d("devuser", "LoadMore...");
		activity.loadList();
	}

}
