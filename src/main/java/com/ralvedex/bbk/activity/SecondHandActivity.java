/*
 * Shows a paged, pull-to-refresh list of second-hand trade posts. initData titles the screen,
 * shows a progress dialog and runs SecondHandInitTask. The activity itself is the list's load-more
 * listener, and each load-more bumps page and runs SecondHandLoadMoreTask. The tasks and listeners
 * receive this activity and can reach the package-visible paging fields (typeId, page, pageSize)
 * and the adapter.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.HouseListAdapter2;
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 二手交易信息Activity
 * 
 */
public class SecondHandActivity extends ZDevActivity implements
		ZDevListView.onLoadMoreListener {

	// 返回按钮
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	// 发布按钮
	@BindID(viewId = R.id.head_service)
	private ImageButton serviceButton;
	// 下拉刷新
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	@BindID(viewId = R.id.activity_list)
	ZDevListView listView;
	LinearLayout linearLayout;
	// 适配器
	HouseListAdapter2 adapter = null;
	// 参数
	String typeId = "1";
	int page = 1;
	/**
	 * Kept as a String, while page is an int.
	 */
	String pageSize = "20";
	Secondhand secondhand;
	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_housingtransac;
	}

	@Override
	public void initData() {
		titleText.setText("二手交易");
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载")
				.getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		loadData();
	}

	private void loadData() {
		progressDialog.show();
		new SecondHandInitTask(this).execute();
	}

	@Override
	public void initView() {
		refreshView.setOnPullRefreshListener(new SecondHandRefreshListener(this));
		listView.setOnItemClickListener(new SecondHandItemClickListener(this));
		backButton.setOnClickListener(new SecondHandBackListener(this));
		serviceButton.setOnClickListener(new SecondHandReleaseClickListener(this));
		listView.setOnLoadMoreListener(this);
		
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		// Incremented before the task starts, so after the first page (1) the first load-more asks
		// for page 2.
		page++;
		new SecondHandLoadMoreTask(this).execute();
	}
}
