/*
 * Lists the signed-in user's repair orders under a header showing the user's name, phone, house
 * address and avatar. initData builds the progress dialog, fills the header from AppContext, then
 * shows the dialog and starts LoadRepairsListTask. Paging state (pageIndex from 1, pageSize 20),
 * both list holders and the adapter are package-visible fields. The load-more, pull-refresh and
 * item-click listeners each receive this activity and can reach those fields.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.RepairListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKRepairList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 报修单列表Activity
 */
public class RepairsListActivity extends ZDevActivity {

	// 返回按钮
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	// 用户名
	@BindID(viewId = R.id.user_name)
	private TextView userNameText;
	// 用户头像
	@BindID(viewId = R.id.head_img)
	private ImageView headImage;
	// 用户地址
	@BindID(viewId = R.id.user_add)
	private TextView addressText;
	// 报修列表
	@BindID(viewId = R.id.repairs_list)
	ZDevListView listView;
	// 下拉刷新
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	// 报修单列表
	BBKRepairList repairList;
	BBKRepairList secondRepairList;
	/**
	 * Page size and starting page index for list requests.
	 */
	int pageSize = 20;
	int pageIndex = 1;
	RepairListAdapter adapter = null;
	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_repairslist;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage(
				"正在加载...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		titleText.setText("报修单");
		// Reads loginUser and currentHouse from AppContext, so both must be populated before this
		// screen opens.
		loadUserInfo();
		loadRepairs();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		// The name line reads as name(mobile); the address joins cell, building, unit and number
		// names with single spaces.
		userNameText.setText(appContext.loginUser.regUserName + "("
				+ appContext.loginUser.mobileNo + ")");
		addressText.setText(appContext.currentHouse.cellName + " "
				+ appContext.currentHouse.buildingName + " "
				+ appContext.currentHouse.unitName + " "
				+ appContext.currentHouse.numberName);
		// The avatar request runs only when photoFull is non-empty, with "_200" appended to the
		// stored URL. loadingpic shows while loading and loadingpicz on error; otherwise headImage
		// keeps its layout image.
		if (!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull))
			ZImgLoaders.getInstance(this).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(appContext.loginUser.photoFull + "_200")
					.setTarget(headImage).into();
	}

	private void loadRepairs() {
		// Shown before the task starts; because outside taps were disabled in initData, the dialog
		// stays up until code dismisses it.
		progressDialog.show();
		new LoadRepairsListTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new OpenNewRepairListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		refreshView.setOnPullRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new OpenRepairDetailListener(this));
	}

}
