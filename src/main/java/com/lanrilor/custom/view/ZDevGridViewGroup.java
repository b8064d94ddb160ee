/*
 * Wraps the XML content of a ScrollView together with a footer hint, and asks a listener for the
 * next page when that footer scrolls into view. onFinishInflate builds the single child, and every
 * scroll and layout then runs checkLoadMore. checkLoadMore looks for the first GridView below this
 * view or, failing that, below its parent. The loading flag blocks further requests until
 * continueListener clears it, and finished blocks them for good.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 分页加载的表格容器: 一个 ScrollView, 里面是 XML 中的内容和底部的一行提示; 表格(GridView,
 * 一般是 ScrollGridView)在内容中或与本容器并列. 滚动到底部时调用一次 onLoadMoreListener.doLoadMoreData(gridView);
 * 本页加载完后调用 continueListener() 才会再次触发, 没有更多数据时调用 finishedLoad(msg)
 */
public class ZDevGridViewGroup extends ScrollView {

	/** 加载更多的监听 */
	public interface onLoadMoreListener {
		void doLoadMoreData(GridView gridView);
	}

	/**
	 * Created in the constructor but only put into the view tree by onFinishInflate; until then
	 * its parent is null and checkLoadMore returns at once.
	 */
	private final TextView footerView;
	private onLoadMoreListener loadMoreListener;
	/** 已通知加载, 等待 continueListener() */
	private boolean loading;
	/** 已加载全部 */
	private boolean finished;

	public ZDevGridViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText("正在加载...");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// ScrollView 只能有一个子 View: 把 XML 中的内容和底部提示一起放进一个竖直的 LinearLayout
		LinearLayout wrapper = new LinearLayout(getContext());
		wrapper.setOrientation(LinearLayout.VERTICAL);
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			// Removed first because a view can have only one parent, and the ScrollView must end
			// up holding only the wrapper.
			removeView(content);
			wrapper.addView(content);
		}
		wrapper.addView(footerView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnLoadMoreListener(onLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** 本次加载完成, 可以再次触发加载更多 */
	public void continueListener() {
		loading = false;
	}

	/** 没有更多数据: 不再触发加载更多, 底部显示 msg (null 时隐藏底部提示) */
	public void finishedLoad(String msg) {
		finished = true;
		if (msg == null) {
			footerView.setVisibility(GONE);
		} else {
			footerView.setText(msg);
			footerView.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkLoadMore();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 内容不满一屏时底部提示直接可见
		checkLoadMore();
	}

	/** 底部提示进入可见区域且表格已有数据时, 通知加载下一页 */
	private void checkLoadMore() {
		if (loadMoreListener == null || loading || finished || footerView.getParent() == null) {
			return;
		}
		View wrapper = (View) footerView.getParent();
		// Compares the footer's top in scroll-content coordinates with the viewport bottom; e.g.
		// height 800, wrapper top 0 and footer top 1500 fire once scrollY reaches 700.
		boolean footerShown = getScrollY() + getHeight() >= wrapper.getTop() + footerView.getTop();
		GridView grid = findGridView(this);
		if (grid == null && getParent() instanceof View) {
			// 表格也可能与本容器并列
			grid = findGridView((View) getParent());
		}
		final GridView gridView = grid;
		if (footerShown && gridView != null && gridView.getAdapter() != null
				&& gridView.getAdapter().getCount() > 0) {
			// Set before posting, so repeated scroll or layout calls made before the runnable runs
			// post nothing more.
			loading = true;
			post(new Runnable() {
				@Override
				public void run() {
					// Checked again because the listener may have been set to null by the time the
					// posted runnable runs.
					if (loadMoreListener != null) {
						loadMoreListener.doLoadMoreData(gridView);
					}
				}
			});
		}
	}

	/**
	 * Searches depth-first and returns the first GridView in child order; the parent search walks
	 * this view again as well.
	 */
	private static GridView findGridView(View view) {
		if (view instanceof GridView) {
			return (GridView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				GridView found = findGridView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
