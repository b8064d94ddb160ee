/*
 * Vertical LinearLayout that puts a PullRefreshHeader above its XML content and takes over a
 * downward drag once the first visible non-header child can no longer scroll up. Interception and
 * onTouchEvent share downX, downY, startY and pulling, so a pull can begin in either path. Both
 * then feed half the distance to the header, and on release the header decides whether the
 * listener's onRefresh() runs.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器: 内容(如列表)已在顶部时向下拉, 松手后调用 OnPullRefreshListener.onRefresh(),
 * 刷新完成后调用 finishRefresh() 收起头部
 */
public class PullRefreshView extends LinearLayout {

	/** 下拉刷新的监听 */
	public interface OnPullRefreshListener {
		void onRefresh();
	}

	private final PullRefreshHeader header;
	private final int touchSlop;
	private OnPullRefreshListener onPullRefreshListener;
	private float downX;
	private float downY;
	private float startY;
	private boolean pulling;

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 头部放在最上面, XML 中的内容排在它后面
		header = new PullRefreshHeader(context);
		// Index 0 keeps the header first, since XML children are added after construction.
		addView(header, 0);
	}

	public void setOnPullRefreshListener(OnPullRefreshListener listener) {
		this.onPullRefreshListener = listener;
	}

	/** 结束刷新状态 */
	public void finishRefresh() {
		header.finish();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			float dx = Math.abs(ev.getX() - downX);
			// 内容在顶部且明显向下拉时接管手势
			if (!header.isRefreshing() && dy > touchSlop && dy > dx && contentAtTop()) {
				pulling = true;
				startY = ev.getY();
			}
			break;
		default:
			break;
		}
		// Returning true on the first qualifying MOVE sends the rest of the gesture to
		// onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Consuming DOWN when no child took it keeps the following MOVE events coming to this
			// view.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Same start condition as interception but without the horizontal check; it applies
			// when the touch began on an area no child consumed.
			if (!pulling && !header.isRefreshing() && event.getY() - downY > touchSlop && contentAtTop()) {
				pulling = true;
				startY = event.getY();
			}
			if (pulling) {
				// 拉动距离减半, 有阻尼感
				header.pull((int) ((event.getY() - startY) / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// 先进入刷新状态再通知, 监听里可以直接调用 finishRefresh()
				if (header.release() && onPullRefreshListener != null) {
					onPullRefreshListener.onRefresh();
				}
			}
			return true;
		default:
			return true;
		}
	}

	/** 头部下面的内容是否已滚动到顶部 */
	private boolean contentAtTop() {
		// Only the first visible child after the header is checked; with none, the content counts
		// as being at the top.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != header && child.getVisibility() == VISIBLE) {
				return !child.canScrollVertically(-1);
			}
		}
		return true;
	}
}
