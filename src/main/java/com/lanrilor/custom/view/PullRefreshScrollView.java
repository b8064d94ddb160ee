/*
 * ScrollView with a pull-to-refresh header. After inflation, the XML content and a
 * PullRefreshHeader are rewrapped in one vertical LinearLayout, and onTouchEvent takes over a
 * downward drag that continues while scrollY is 0, feeding half the distance to the header. On
 * release the header decides whether to enter refresh, the listener is notified, and
 * finishRefresh() collapses it. downY and pulling are reset on each ACTION_DOWN in both touch
 * callbacks.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView: 滚动到顶部后继续向下拉, 松手后调用 OnPullRefreshListener.onRefresh(),
 * 刷新完成后调用 finishRefresh() 收起头部
 */
public class PullRefreshScrollView extends ScrollView {

	/** 下拉刷新的监听 */
	public interface OnPullRefreshListener {
		void onRefresh();
	}

	private final PullRefreshHeader header;
	private final int touchSlop;
	private OnPullRefreshListener onPullRefreshListener;
	private float downY;
	private float startY;
	private boolean pulling;

	public PullRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Minimum downward movement in pixels before a pull starts, so a tap or small jitter at
		// the top does not open the header.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullRefreshHeader(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// ScrollView 只能有一个子 View: 把 XML 中的内容和头部一起放进一个竖直的 LinearLayout
		LinearLayout wrapper = new LinearLayout(getContext());
		wrapper.setOrientation(LinearLayout.VERTICAL);
		wrapper.addView(header);
		// With no inflated child, the wrapper holds only the header.
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			removeView(content);
			wrapper.addView(content);
		}
		addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		}
		if (!pulling && action == MotionEvent.ACTION_MOVE && getScrollY() == 0
				&& !header.isRefreshing() && ev.getY() - downY > touchSlop) {
			// 在顶部继续下拉: 结束 ScrollView 自己的拖动, 改为拉出头部
			pulling = true;
			// startY, not downY, is the origin, so the header grows from zero instead of jumping
			// by the slop distance.
			startY = ev.getY();
			// A copy of the event turned into ACTION_CANCEL ends ScrollView's own drag, so it
			// stops scrolling while the header is pulled; the copy is recycled and the original
			// event is left as it is.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			// 拉动距离减半, 有阻尼感
			header.pull((int) ((ev.getY() - startY) / 2));
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			// 先进入刷新状态再通知, 监听里可以直接调用 finishRefresh()
			if (header.release() && onPullRefreshListener != null) {
				onPullRefreshListener.onRefresh();
			}
		}
		return true;
	}
}
