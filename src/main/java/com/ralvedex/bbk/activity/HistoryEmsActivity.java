/*
 * Shows a paged list of the user's past parcels. initData starts HistoryEmsLoadTask straight away
 * without a dialog. Reaching the list end goes to HistoryEmsLoadMoreListener. emsData,
 * selectedEms, emsAdapter, page and progressBar are package-private state that the task and
 * listener can read and set.
 */
package com.ralvedex.bbk.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.EmsAdapter;
import com.ralvedex.bbk.bean.BBKEms;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ZDevListView;

/**
 * 历史快递
 */
public class HistoryEmsActivity extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.history_list)
	ZDevListView historyList;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressBar;

	BBKEms emsData;
	BBKEms selectedEms;
	EmsAdapter emsAdapter;
	/**
	 * Paging starts at page 1.
	 */
	int page = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_historyems;
	}

	@Override
	public void initData() {
		titleView.setText("\u6211\u7684\u5386\u53f2\u5feb\u9012");

		this.loadEmsHistory();
	}

	private void loadEmsHistory() {
		new HistoryEmsLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new HistoryEmsCloseListener(this));
		historyList.setOnLoadMoreListener(new HistoryEmsLoadMoreListener(this));
	}

}
