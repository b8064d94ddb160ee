/*
 * Hides the reply input and the soft keyboard whenever the topic list changes scroll state;
 * onScroll does nothing.
 */
package com.ralvedex.bbk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class CircleScrollListener implements AbsListView.OnScrollListener {

	private final CircleOfFriendsActivity activity;

	CircleScrollListener(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any state change, idle included, closes the reply box. Text typed before scrolling stays in
	 * replyEditText but is hidden.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 关闭回复布局
		activity.replyLayout.setVisibility(View.GONE);
		// 隐藏键盘
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.replyEditText.getWindowToken(), 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
