/*
 * A text header whose height follows the pull distance and whose label shows the pull state. The
 * two pull-to-refresh containers call pull() during a drag, release() when the finger lifts, and
 * finish() when loading ends, and the refreshing flag is the only state kept between those calls.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部(PullRefreshView 与 PullRefreshScrollView 共用):
 * 高度跟随下拉距离, 文字提示当前状态
 */
class PullRefreshHeader extends TextView {

	/** 松手即刷新所需的高度 */
	private final int refreshHeight;
	private boolean refreshing;

	PullRefreshHeader(Context context) {
		super(context);
		// 60 dp in pixels; at density 3.0 a pull must reach 180 px to trigger a refresh.
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	boolean isRefreshing() {
		return refreshing;
	}

	/** 手指下拉 distance 像素(阻尼后) */
	void pull(int distance) {
		// Negative distances, from pulling back above the start point, collapse the header to zero
		// height.
		setHeaderHeight(Math.max(0, distance));
		setText(distance >= refreshHeight ? "松开刷新" : "下拉刷新");
	}

	/** 松手: 拉得够高则进入刷新状态并返回 true, 否则收起 */
	boolean release() {
		// Compares against the height last set by pull(), so the threshold applies to the damped
		// distance, not the raw finger distance.
		if (getLayoutParams().height >= refreshHeight) {
			refreshing = true;
			setHeaderHeight(refreshHeight);
			setText("正在刷新...");
			return true;
		}
		setHeaderHeight(0);
		return false;
	}

	/** 刷新结束, 收起头部 */
	void finish() {
		refreshing = false;
		setHeaderHeight(0);
	}

	/**
	 * Skips setLayoutParams when the height is unchanged, so repeated move events at the same
	 * distance do not request a new layout.
	 */
	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params.height != height) {
			params.height = height;
			setLayoutParams(params);
		}
	}
}
