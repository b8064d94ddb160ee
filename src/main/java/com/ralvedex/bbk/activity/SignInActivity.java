/*
 * Sign-in screen: initData prepares a progress dialog that outside touches cannot close and sets
 * the title, initView wires two buttons and the back image to listeners given this activity, and
 * every onStart sends a signed GET request for the logged-in user's details.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

public class SignInActivity extends ZDevActivity {
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleView;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	@BindID(viewId = R.id.qiandao_btn)
	private Button checkInButton;
	@BindID(viewId = R.id.signin_btn)
	private Button signInButton;
	@BindID(viewId = R.id.signin_tv)
	TextView signInTextView;
	/**
	 * These fields and signInTextView are package-private, so the listeners, which receive this
	 * activity, can read or set them.
	 */
	Dialog progressDialog;
	AppContext appContext;
	BBKLoginTotal loginTotal;

	@Override
	public int getLayoutId() {
		return R.layout.activity_signin;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在签到...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		appContext = (AppContext) AppContext.getInstance();
		titleView.setText("签到");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on each start, so returning to this screen shows the loading dialog again and
		// refetches the user info.
		loadUserInfo();
	}

	@Override
	public void initView() {
		signInButton.setOnClickListener(new LotteryClickListener(this));

		checkInButton.setOnClickListener(new SignInClickListener(this));
		backImage.setOnClickListener(new SignInBackListener(this));
	}

	private void loadUserInfo() {
		Dialog loadingDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("请稍后..").getDialog();
		loadingDialog.show();
		AppContext appContext = (AppContext) AppContext.getInstance();
		// The request carries accessId and the current user's regUserId, addSign is called only
		// after both are added, and the open dialog is handed to LoginResponseListener together
		// with the activity.
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.service.example/xbyzhxq_api/regUser/findRegUserInfoByUserId.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// appContext.loginUser must already be set, since its regUserId is read without a check.
		request.addParam("userId",
				appContext.loginUser.regUserId);
		request.addSign("YOUR_APP_SECRET");
		ResponseListener responseListener = new LoginResponseListener(this,
				loadingDialog);
		request.send(responseListener);
	}

}
