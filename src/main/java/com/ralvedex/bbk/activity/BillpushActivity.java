/*
 * Shows the property bill list under a header filled from the shared AppContext: the user's
 * display name, mobile number, house address and avatar. It then shows a loading dialog and runs
 * BillpushLoadTask. Pull-to-refresh, item taps and load-more are handled by separate classes that
 * receive this activity. Those classes share its package-visible state: adapter, billList,
 * pullRefreshView, subtitleText, pageSize, pageNumber, billPush and billPushCache.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BillPushAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKBillPush;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 物业账单界面
 */
public class BillpushActivity extends ZDevActivity implements
		ZDevListView.onLoadMoreListener {
	
	BillPushAdapter adapter;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.bill_list)
	ZDevListView billList;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	Dialog loadingDialog;
	@BindID(viewId = R.id.title_text)
	TextView subtitleText;
	@BindID(viewId = R.id.user_name)
	private TextView userName;
	@BindID(viewId = R.id.head_img)
	private ImageView headImage;
	@BindID(viewId = R.id.user_add)
	private TextView userAddress;
	int pageSize = 20;
	/**
	 * Starts at 1; the page size for paging is 20.
	 */
	int pageNumber = 1;
	BBKBillPush billPush = null;
	BBKBillPush billPushCache = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_billoush;
	}

	@Override
	public void initData() {
		// Runs before the dialog is built because it only touches header views. loadBills must
		// come after the dialog exists, since it shows it.
		loadUserInfo();
		loadingDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载...").getDialog();
		loadingDialog.setCanceledOnTouchOutside(false);
		titleText.setText("物业账单");
		loadBills();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// Needs both con.loginUser and con.currentHouse to be set; either being null throws here.
		AppContext con = (AppContext) AppContext.getInstance();
		// Prefers the nickname when it is non-empty and falls back to regUserName. Either way the
		// mobile number is appended, giving "name(mobile)".
		if (!ZDevStringUtils.isEmpty(con.loginUser.nickName)) {
			// 设置用户昵称
			userName.setText(con.loginUser.nickName + "(" + con.loginUser.mobileNo + ")");
		} else {
			// 设置帐号名
			userName.setText(con.loginUser.regUserName + "(" + con.loginUser.mobileNo + ")");
		}
		// 设置地址
		userAddress.setText(con.currentHouse.cellName + " " + con.currentHouse.buildingName + " "
				+ con.currentHouse.numberName);
		// The avatar is only requested when photoFull is non-empty. The URL gets "_200" appended,
		// so "a.jpg" is requested as "a.jpg_200".
		if (!ZDevStringUtils.isEmpty(con.loginUser.photoFull)) {
			// 设置头像
			ZImgLoaders.getInstance(this).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(con.loginUser.photoFull + "_" + 200).setTarget(headImage)
					.into();
		}
	}

	private void loadBills() {
		loadingDialog.show();
		new BillpushLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new BillpushCloseListener(this));// 物业账单->返回
		pullRefreshView.setOnPullRefreshListener(new BillpushRefreshListener(this));// 滑动刷新
		billList.setOnItemClickListener(new BillpushItemClickListener(this));// 物业缴费详情
		// The activity itself is the load-more listener, and each load-more call arrives in
		// doLoadMoreData.
		billList.setOnLoadMoreListener(this);// 加载更多
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		// Unlike loadBills, no loading dialog is shown here before the task runs.
		new BillpushLoadMoreTask(this).execute();
	}
}
