/*
 * Adds a footer row with a spinner and text to a ListView, and calls the load-more listener once
 * when that row scrolls into view. The class's own scroll listener is the one registered with
 * ListView, and any listener a caller sets is stored and forwarded to first. footerAdded mirrors
 * whether footerView is attached, so addFooter never adds it twice. loading and finished hold back
 * requests until continueListener or finishedOpen clears them.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 分页加载的 ListView: 列表底部有一行 footerView, 滚动到它时调用一次
 * onLoadMoreListener.doLoadMoreData(); 本页加载完后调用 continueListener() 才会再次触发,
 * 没有更多数据时调用 finishedLoad(msg)
 */
public class ZDevListView extends ListView {

	/** 加载更多的监听 */
	public interface onLoadMoreListener {
		void doLoadMoreData(ZDevListView listView);
	}

	/** 底部的"加载更多"行 */
	public View footerView;
	private final ProgressBar footerProgress;
	private final TextView footerText;
	/**
	 * Kept in step by addFooter and by the removeFooterView override, including removals made by
	 * callers.
	 */
	private boolean footerAdded;
	private onLoadMoreListener loadMoreListener;
	private OnScrollListener userScrollListener;
	/** 已通知加载, 等待 continueListener() */
	private boolean loading;
	/** 已加载全部, 等待 finishedOpen() */
	private boolean finished;

	public ZDevListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(padding / 2, 0, 0, 0);
		footer.addView(footerProgress);
		footer.addView(footerText);
		footerView = footer;
		showLoading();
		addFooter();
		// scrollListener is a field initializer, so it is already set when this runs; calling
		// super skips the override below, which would only store it.
		super.setOnScrollListener(scrollListener);
	}

	public void setOnLoadMoreListener(onLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** 本次加载完成, 可以再次触发加载更多 */
	public void continueListener() {
		loading = false;
	}

	/**
	 * 没有更多数据: 不再触发加载更多, footerView 显示 msg; msg 为 null 时移除 footerView
	 */
	public void finishedLoad(String msg) {
		finished = true;
		if (msg == null) {
			// Goes through the override, so footerAdded becomes false and a later setAdapter,
			// finishedOpen or non-null finishedLoad adds the row back.
			removeFooterView(footerView);
		} else {
			addFooter();
			footerProgress.setVisibility(GONE);
			footerText.setText(msg);
		}
	}

	/** 重新打开加载更多(如回到第一页、切换分类后) */
	public void finishedOpen() {
		finished = false;
		loading = false;
		showLoading();
		addFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 换数据时带上 footerView (被调用方移除后也重新加上)
		addFooter();
		// The footer is added before super.setAdapter so that it is part of the adapter the list
		// shows.
		super.setAdapter(adapter);
	}

	@Override
	public boolean removeFooterView(View v) {
		boolean removed = super.removeFooterView(v);
		if (removed && v == footerView) {
			footerAdded = false;
		}
		return removed;
	}

	/** 公开 ViewGroup 的同名方法, 供刷新时清空当前行 */
	@Override
	public void removeAllViewsInLayout() {
		super.removeAllViewsInLayout();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// 自己的滚动监听保留, 调用方的监听由它转发
		this.userScrollListener = listener;
	}

	private void addFooter() {
		if (!footerAdded) {
			addFooterView(footerView);
			footerAdded = true;
		}
	}

	private void showLoading() {
		footerProgress.setVisibility(VISIBLE);
		footerText.setText("正在加载...");
	}

	private final OnScrollListener scrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (userScrollListener != null) {
				userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			// Example: 1 header, 1 footer and 20 total rows give 18 data rows; with only header
			// and footer rows it is 0 and no request is made.
			int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
			// True when the last row, the footer, is on screen, e.g. first 12 plus 8 visible
			// reaches a total of 20.
			boolean footerShown = footerAdded && firstVisibleItem + visibleItemCount >= totalItemCount;
			if (loadMoreListener != null && !loading && !finished && dataCount > 0 && footerShown) {
				// Set before posting, so further onScroll calls made before the runnable runs post
				// nothing more.
				loading = true;
				// 滚动回调可能发生在布局过程中, 放到下一轮再通知
				post(new Runnable() {
					@Override
					public void run() {
						if (loadMoreListener != null) {
							loadMoreListener.doLoadMoreData(ZDevListView.this);
						}
					}
				});
			}
		}
	};
}
