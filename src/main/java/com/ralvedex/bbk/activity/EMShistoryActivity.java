/*
 * Shows a paged list of sent-parcel records with pull-to-refresh and load-more. initData builds a
 * progress dialog and starts EmsHistoryLoadTask with it showing. Reaching the list end calls
 * loadNextPage, which moves pageIndex forward and starts EmsHistoryLoadMoreTask without the
 * dialog. pageIndex, pageSize, history and adapter are package-private state that classes in this
 * package can read and set.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.EmsHistoryAdapter;
import com.ralvedex.bbk.bean.EMShistory;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 历史记录
 */
public class EMShistoryActivity extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.activity_list)
	ZDevListView historyList;

	EMShistory history;
	EmsHistoryAdapter adapter = null;
	Dialog progressDialog;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;

	/**
	 * Page numbers are kept as decimal strings, starting at page 1 with 20 rows per page.
	 */
	String pageIndex = "1";
	String pageSize = "20";

	@Override
	public int getLayoutId() {
		return R.layout.activity_emshistory;
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter starts out null, so the refresh on resume is skipped until an adapter has been
		// assigned.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initData() {
		this.titleView.setText("\u53d1\u9001\u5386\u53f2\u8bb0\u5f55");
		this.returnButton.setVisibility(View.VISIBLE);
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("\u6b63\u5728\u52a0\u8f7d")
			.getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		this.loadHistory();
	}

	private void loadHistory() {
		// progressDialog is created in initData, so this must run after it.
		progressDialog.show();
		new EmsHistoryLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new EmsHistoryCloseListener(this));
		pullRefreshView.setOnPullRefreshListener(new EmsHistoryRefreshListener(this));
		// The listener gets the list view, and loadNextPage ignores it.
		historyList.setOnLoadMoreListener(this::loadNextPage);
	}

	/**
	 * Loads the next page without showing the progress dialog.
	 */
	public void loadNextPage(ZDevListView listView) {
		// The page advances before the task is created, so "1" becomes "2" by the time the task
		// runs.
		pageIndex = String.valueOf(Integer.parseInt(pageIndex) + 1);
		new EmsHistoryLoadMoreTask(this).execute();
	}
}
