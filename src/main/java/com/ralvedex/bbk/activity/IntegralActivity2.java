/*
 * Shows the logged-in user's points log in a pull-to-refresh list. initData reads the available
 * points passed in the intent, builds the progress dialog and then calls loadIntegralLog. That
 * method sends a signed GET for the first page and hands the reply to IntegralListCallback.
 * initView wires the pull-refresh and back listeners.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.DialogBuildUtils;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

public class IntegralActivity2 extends ZDevFActivity {
	@BindID(viewId = R.id.actionbar_left) private ImageView backButton;
	@BindID(viewId = R.id.actionbar_title) private TextView titleView;
	
	@BindID(viewId = R.id.pullRefreshView) PullRefreshView pullRefreshView;
	@BindID(viewId = R.id.activity_list) ZDevListView listView;

	/**
	 * 可用剩余积分
	 */
	String integral;
	Dialog progressDialog;
	/**
	 * Fetched once, when the activity object is created; loadIntegralLog reads loginUser.regUserId
	 * from it, so loginUser must be set by then or the call throws.
	 */
	AppContext appContext = (AppContext)AppContext.getInstance();
	@Override
	public int getLayoutId() {
		return R.layout.activity_integral;
	}

	@Override
	public void initData() {
		// getStringExtra gives null when the caller passed no "integral" extra.
		integral = getIntent().getStringExtra("integral");
		titleView.setText("\u6211\u7684\u79ef\u5206");
		//创建进度条
		progressDialog = DialogBuildUtils.with().createProgressDialog(this)
				.setMessage("\u6b63\u5728\u52a0\u8f7d...").create();
		// loadIntegralLog shows progressDialog, so the dialog has to be built first.
		loadIntegralLog();
	}
	
	public void loadIntegralLog() {
		progressDialog.show();
		//获得相应的接口UrlAPI
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://api.example/community_api/integral/findIntegralLogByPage.htm");
		//添加参数
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// Page size and page number are fixed at 20 and 1, so every call asks for the same first
		// page.
		request.addParam("countPerPages", 20+"");
		request.addParam("pageNumbers", 1+"");
		request.addParam("regUserId", appContext.loginUser.regUserId);
		request.addSign("YOUR_API_KEY");
		//发送请求
		request.send(new IntegralListCallback(IntegralActivity2.this));
	}


	@Override
	public void initView() {
		
		backButton.setOnClickListener(new IntegralBackClickListener(this));
		
		pullRefreshView.setOnPullRefreshListener(new IntegralRefreshListener(this));
	}
}
