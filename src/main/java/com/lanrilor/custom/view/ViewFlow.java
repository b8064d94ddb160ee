/*
 * Horizontal pager that keeps at most three adapter pages as children, the current one and its
 * neighbours, laid side by side and shown through scrollX. A drag scrolls within the loaded pages,
 * and release snaps to a neighbour by velocity or by a one-third-width offset. Once the Scroller
 * finishes, computeScroll posts a setSelection for the new position, which rebuilds the pages
 * around it and notifies the indicator and the switch listener. currentIndex maps the current page
 * into loadedViews and snappingIndex tracks a snap in progress, while a main-thread Handler drives
 * optional auto-advance that pauses while the view is detached.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向翻页的轮播控件: 每页是 adapter 的一项, 左右滑动翻页, 可按时间间隔自动翻到下一页,
 * 并驱动 CircleFlowIndicator 显示当前页. 只保留当前页和左右相邻的两页.
 */
public class ViewFlow extends ViewGroup {

	/** 页面切换的监听 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	/**
	 * Velocity in pixels per second above which a flick turns the page regardless of the drag
	 * distance.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Adapter adapter;
	/** 当前页在 adapter 中的位置 */
	private int currentPosition;
	/** 已加载的页(当前页及左右相邻页), loadedViews.get(currentIndex) 为当前页 */
	private final List<View> loadedViews = new ArrayList<View>();
	private int currentIndex;
	/** 实际图片张数, 用于把位置换算为指示器圆点 */
	private int sideBuffer = 1;
	private CircleFlowIndicator indicator;
	private ViewSwitchListener viewSwitchListener;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastX;
	private float downX;
	private float downY;
	private boolean dragging;
	/** 正在滑向的页(loadedViews 中的下标), -1 表示没有 */
	private int snappingIndex = -1;
	/** 已滑到新页, 等待重新加载相邻页 */
	private boolean switchPending;

	/**
	 * Auto-advance interval in milliseconds, 3000 unless setTimeSpan changes it.
	 */
	private long timeSpan = 3000;
	/**
	 * Records that auto-flow was started, so that reattaching resumes it.
	 */
	private boolean autoFlow;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable autoFlowTask = new Runnable() {
		@Override
		public void run() {
			// 不在窗口中时停下, 重新显示时由 onAttachedToWindow 继续
			if (isAttachedToWindow()) {
				showNext();
				handler.postDelayed(this, timeSpan);
			}
		}
	};

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Reloads the pages around the same position, clamped if the data shrank.
			setSelection(currentPosition);
		}

		@Override
		public void onInvalidated() {
			setSelection(currentPosition);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter always starts at its first page.
		setSelection(0);
	}

	/** 设置实际图片张数 (adapter 可能循环返回图片) */
	public void setmSideBuffer(int realCount) {
		// Values below 1 are raised to 1, so the modulo in updateIndicator never divides by zero.
		this.sideBuffer = Math.max(1, realCount);
		updateIndicator();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		updateIndicator();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		this.viewSwitchListener = listener;
	}

	/** 自动翻页的时间间隔(毫秒) */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	/** 直接显示 position 页 */
	public void setSelection(int position) {
		// Cancels any snap, so computeScroll does not act on stale indexes after the rebuild.
		scroller.forceFinished(true);
		snappingIndex = -1;
		int count = adapter == null ? 0 : adapter.getCount();
		// With no items, count-1 is -1, so currentPosition ends at 0 and no pages are loaded.
		currentPosition = Math.max(0, Math.min(position, count - 1));
		removeAllViewsInLayout();
		loadedViews.clear();
		// Offsets -1, 0 and +1 load the previous, current and next pages where they exist; for
		// example, position 0 of 5 loads pages 0 and 1 with currentIndex 0, and position 2 loads
		// pages 1, 2 and 3 with currentIndex 1.
		for (int offset = -1; count > 0 && offset <= 1; offset++) {
			int p = currentPosition + offset;
			if (p < 0 || (offset > 0 && p < currentPosition) || p >= count) {
				continue;
			}
			if (p == currentPosition) {
				currentIndex = loadedViews.size();
			}
			// Each rebuild creates fresh views with a null convertView, so pages are never reused.
			View child = adapter.getView(p, null, this);
			addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
			loadedViews.add(child);
		}
		requestLayout();
		invalidate();
		// The indicator and the listener are updated on every call, including data changes and
		// setAdapter, even when the position is unchanged.
		if (count > 0) {
			updateIndicator();
			if (viewSwitchListener != null) {
				viewSwitchListener.onSwitched(loadedViews.get(currentIndex), currentPosition);
			}
		}
	}

	/** 开始自动翻页, 到最后一页后回到第一页 */
	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing the task first keeps repeated calls from queueing a second one.
		handler.removeCallbacks(autoFlowTask);
		handler.postDelayed(autoFlowTask, timeSpan);
	}

	private void showNext() {
		// Does nothing while the user drags or a snap is running, or when there is at most one
		// page.
		if (adapter == null || adapter.getCount() <= 1 || dragging || snappingIndex != -1) {
			return;
		}
		// If a next page is loaded it slides there; on the last page it jumps back to position 0
		// without animation.
		if (currentIndex + 1 < loadedViews.size()) {
			snapTo(currentIndex + 1);
		} else {
			setSelection(0);
		}
	}

	private void updateIndicator() {
		if (indicator != null) {
			// For example, position 7 with sideBuffer 3 marks dot 1.
			indicator.setCurrent(currentPosition % sideBuffer);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first pass measures pages with the parent's height spec to find the tallest one.
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
		// 各页与本控件同高
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 各页从左到右排开, 通过 scrollX 显示当前页
		int width = r - l;
		for (int i = 0; i < loadedViews.size(); i++) {
			View child = loadedViews.get(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished() && !dragging && snappingIndex == -1) {
			// Realigns only when idle; during a drag or a snap, those own the scroll position.
			scrollTo(currentIndex * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// Touching down while a snap is still animating catches the page at once as a drag.
			dragging = !scroller.isFinished();
			if (dragging) {
				startDrag(ev.getX());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// Horizontal movement beyond the slop that also exceeds the vertical movement takes
			// over the gesture; vertical drags are left to the children.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				startDrag(ev.getX());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		// Returns true once a drag starts, which sends the rest of the gesture to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (loadedViews.isEmpty()) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag(ev.getX());
			}
			if (dragging) {
				// 跟随手指滚动, 不超出已加载的页
				int maxScroll = (loadedViews.size() - 1) * getWidth();
				// A finger moving left increases scrollX, which brings the next page into view.
				int x = (int) (getScrollX() + lastX - ev.getX());
				scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				int target = currentIndex;
				// Positive when scrolled toward the next page; for example, with width 720,
				// currentIndex 1 and scrollX 1000 the offset is 280, above 240, so the next page
				// is chosen.
				float offset = getScrollX() - currentIndex * getWidth();
				// A negative X velocity is a leftward flick, which advances; only loaded pages can
				// be targets.
				if ((velocity < -SNAP_VELOCITY || offset > getWidth() / 3f) && currentIndex + 1 < loadedViews.size()) {
					target = currentIndex + 1;
				} else if ((velocity > SNAP_VELOCITY || offset < -getWidth() / 3f) && currentIndex > 0) {
					target = currentIndex - 1;
				}
				snapTo(target);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// A cancelled drag returns to the current page.
				snapTo(currentIndex);
			}
			endDrag();
			break;
		default:
			break;
		}
		return true;
	}

	private void startDrag(float x) {
		dragging = true;
		lastX = x;
		scroller.forceFinished(true);
		// A new drag abandons any snap target.
		snappingIndex = -1;
		// 横向滑动时不让外层(如列表)抢走手势
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** 平滑滚动到已加载的第 index 页 */
	private void snapTo(int index) {
		snappingIndex = index;
		int dx = index * getWidth() - getScrollX();
		// The duration is 200 ms plus 1 ms per pixel, capped at 600 ms; for example, 300 px takes
		// 500 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 200));
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (snappingIndex == currentIndex) {
			snappingIndex = -1;
		} else if (snappingIndex != -1 && !switchPending) {
			// 滚动结束: 以新页为中心重新加载左右相邻页; 绘制过程中不改子 View, 放到下一轮
			switchPending = true;
			// Converts the loaded index into an adapter position; for example, currentPosition 5,
			// currentIndex 1 and snappingIndex 2 give 6. switchPending keeps repeated frames from
			// posting a second setSelection before this one runs.
			final int newPosition = currentPosition + snappingIndex - currentIndex;
			post(new Runnable() {
				@Override
				public void run() {
					// Cleared before setSelection, which resets snappingIndex to -1, so no further
					// switch is posted.
					switchPending = false;
					setSelection(newPosition);
				}
			});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			// Resumes auto-flow that was started before the view was detached.
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 离开窗口时停止自动翻页, 重新显示时继续
		handler.removeCallbacks(autoFlowTask);
	}
}
