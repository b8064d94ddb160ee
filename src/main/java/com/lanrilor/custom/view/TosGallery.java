/*
 * Vertical picker that builds one child per adapter item, stacks the children in equal rows of the
 * first child's measured height, and uses scrollY to place the selected row in the middle. Touch
 * moves scroll directly; on release a Scroller either flings or eases to the nearest row, and
 * computeScroll then fixes selectedPosition, snaps exactly, and fires the selection and end-fling
 * listeners. The settling flag marks this post-release phase so onLayout does not reset the scroll
 * meanwhile, and notifiedPosition keeps the selection listener from firing twice for the same
 * item. Adapter changes rebuild all children through the data observer.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 竖向滚动选择的列表: adapter 的各项从上到下排列(各行与第一行同高), 停在中间的一项即选中项.
 * 拖动或快速滑动结束后对齐到最近的一项, 通知 OnItemSelectedListener 和 OnEndFlingListener.
 */
public class TosGallery extends TosAdapterView<Adapter> {

	/** 滚动(含快速滑动)停止的监听 */
	public interface OnEndFlingListener {
		void onEndFling(TosGallery gallery);
	}

	/** 列表项的布局参数 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** 未指定高度时显示的行数 */
	private static final int VISIBLE_ROWS = 3;

	private OnEndFlingListener onEndFlingListener;
	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downY;
	private float lastY;
	/** 手指抬起后的滚动(惯性+对齐)是否在进行 */
	private boolean settling;
	/** 已通知过 OnItemSelectedListener 的项, 用于只在改变时通知 */
	private int notifiedPosition = -1;

	/**
	 * Any data change rebuilds every child and clamps the selection.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadItems();
		}

		@Override
		public void onInvalidated() {
			reloadItems();
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Reset to -1 so that reloadItems clamps it to 0 when the new adapter has items.
		selectedPosition = -1;
		reloadItems();
	}

	/** 选中 position 项并滚动到中间 */
	public void setSelection(int position) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// Stops a running fling and clears settling, so computeScroll does not override the chosen
		// row and onLayout scrolls to it.
		scroller.forceFinished(true);
		settling = false;
		// Clamped to the existing children; for example, position 10 with 5 items selects 4.
		selectedPosition = Math.max(0, Math.min(position, count - 1));
		requestLayout();
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		this.onEndFlingListener = listener;
	}

	/** 每一项建一个子 View (选择器的数据不多) */
	private void reloadItems() {
		// Every adapter view is rebuilt with a null convertView, so the cost grows with the item
		// count.
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, params, true);
		}
		// A previous selection is kept if it still fits, otherwise it is clamped to the last item;
		// with no items it becomes -1.
		selectedPosition = count == 0 ? -1 : Math.max(0, Math.min(selectedPosition, count - 1));
		// Clearing this makes the next layout report the selection again, even when the position
		// did not change.
		notifiedPosition = -1;
		requestLayout();
		invalidate();
	}

	private int rowHeight() {
		// Only the first child's measured height counts; later items of other heights are still
		// placed in rows of this height by onLayout.
		return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
	}

	/** 第一行停在中间时的上边距 */
	private int topOffset() {
		// For example, a height of 300 and a row of 100 give 100, so at scrollY 0 the first row is
		// centred.
		return (getHeight() - rowHeight()) / 2;
	}

	private int maxScroll() {
		// Scrolling by whole rows, from 0 to (count-1) rows, puts each item in the middle; for
		// example, 5 rows of 100 allow 0 to 400.
		return Math.max(0, (getChildCount() - 1) * rowHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, params.width);
			// Children with a fixed height are measured to it exactly; others are measured
			// unbounded to their natural height.
			int childHeightSpec = params.height >= 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
		}
		// For example, a row height of 100 requests 300 px, unless the parent's spec is exact or
		// smaller.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(rowHeight() * VISIBLE_ROWS, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int rowHeight = rowHeight();
		int top = topOffset();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (width - child.getMeasuredWidth()) / 2;
			child.layout(left, top + i * rowHeight, left + child.getMeasuredWidth(), top + (i + 1) * rowHeight);
		}
		// Aligns the scroll to the selection only when no release scroll is running, so
		// setSelection and data reloads land exactly while a fling is left alone.
		if (!settling && scroller.isFinished() && selectedPosition >= 0) {
			scrollTo(0, selectedPosition * rowHeight);
		}
		if (selectedPosition != notifiedPosition) {
			// 与 AdapterView 一样, 布局后通知选中项(不在布局过程中调用监听)
			post(new Runnable() {
				@Override
				public void run() {
					notifySelection();
				}
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 竖向拖动由本控件处理, 即使按在可点击的项上
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// DOWN is not intercepted, so children still receive taps; a vertical move beyond the
			// slop takes the gesture.
			downY = lastY = ev.getY();
			return false;
		}
		// Up and down both count; only the vertical distance is checked.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			settling = false;
			lastY = ev.getY();
			if (getParent() != null) {
				// Stops parents such as a ScrollView from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving down by d lowers scrollY by d, bringing earlier items toward the
			// centre.
			int y = (int) (getScrollY() + lastY - ev.getY());
			scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// Clamped to at least 1 so a zero row height cannot cause a division by zero.
			int rowHeight = Math.max(1, rowHeight());
			if (Math.abs(velocity) >= minFlingVelocity) {
				// 惯性滚动, 终点对齐到最近的一项
				scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
				// For example, a fling ending at 370 with rows of 100 rounds to row 4 and stops at
				// 400, clamped to maxScroll.
				int finalRow = Math.round(scroller.getFinalY() / (float) rowHeight);
				scroller.setFinalY(Math.max(0, Math.min(finalRow * rowHeight, maxScroll())));
			} else {
				// 慢慢松手: 滚到最近的一项
				int nearest = Math.round(getScrollY() / (float) rowHeight) * rowHeight;
				scroller.startScroll(0, getScrollY(), 0, nearest - getScrollY(), 250);
			}
			// Makes computeScroll treat the Scroller's next finished state as the end of this
			// gesture.
			settling = true;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame applies its position and schedules another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		} else if (settling) {
			// 滚动停止: 停在中间的一项为选中项
			settling = false;
			int rowHeight = Math.max(1, rowHeight());
			// Recomputed from the final scroll position rather than from the Scroller target, then
			// clamped to the items.
			selectedPosition = Math.max(0, Math.min(Math.round(getScrollY() / (float) rowHeight), getChildCount() - 1));
			scrollTo(0, selectedPosition * rowHeight);
			notifySelection();
			// Fires on every settle, even when the selection did not change.
			if (onEndFlingListener != null) {
				onEndFlingListener.onEndFling(this);
			}
		}
	}

	/** 选中项改变时通知 OnItemSelectedListener */
	private void notifySelection() {
		// Reports only changes; each position reaches the listener once until reloadItems clears
		// notifiedPosition.
		if (selectedPosition != notifiedPosition) {
			notifiedPosition = selectedPosition;
			fireSelected(selectedPosition >= 0 ? getChildAt(selectedPosition) : null);
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Default for adapter views without layout params: full width and natural height.
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
