/*
 * Shows the user's points history. initData reads the "integral" intent extra, registers this
 * activity in AppContext.activityList, opens a progress dialog and sends one signed GET request
 * for page 1 with 20 entries, which IntegralListResponseListener receives. onDestroy removes the
 * activity from the same list, so registration and removal stay paired.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 我的积分
 */
public class MyIntegralActivity extends ZDevActivity{
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	/**
	 * Points total passed by the caller under the "integral" extra; null when the extra is absent.
	 */
	String integralValue;
	@BindID(viewId = R.id.infor_list)
	ZDevListView infoListView;
	Dialog progressDialog;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((AppContext) AppContext.getInstance()).activityList.remove(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myintegral;
	}

	@Override
	public void initData() {
		integralValue = getIntent().getStringExtra("integral");
		titleText.setText("我的积分");
		AppContext app = (AppContext) AppContext.getInstance();
		app.activityList.add(this);
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		ZHttpGetRequest integralListRequest = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.service.example/community_api/integral/findIntegralLogByPage.htm");
		integralListRequest.addParam("accessId", "YOUR_ACCESS_ID");
		// Only the first page is requested; nothing in this class asks for later pages.
		integralListRequest.addParam("countPerPages", "20");
		integralListRequest.addParam("pageNumbers", "1");
		integralListRequest.addParam("regUserId", app.loginUser.regUserId);
		integralListRequest.addSign("YOUR_SIGN_KEY");
		integralListRequest.send(new IntegralListResponseListener(this));
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new MyIntegralCloseListener(this));
		
		
	}
}
