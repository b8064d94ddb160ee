/*
 * Composes a private letter to a number taken from the intent extra "mobile", which is prefilled
 * into the recipient field. The sender card is filled from the AppContext singleton's login user
 * and current house. The back and send buttons get LetterBackClickListener2 and
 * LetterSendClickListener2, each holding this activity so they can reach its inputs and
 * progressDialog.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

public class AddPrivateLetterActivity extends ZDevActivity {
	
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	
	@BindID(viewId=R.id.head_return)
	private Button backButton;
	
	@BindID(viewId=R.id.head_service)
	private TextView serviceText;
	
	private com.loopj.android.http.RequestParams requestParams;
	
	
	@BindID(viewId=R.id.fasong)
	private Button sendButton;
	
	@BindID(viewId=R.id.user_name)
	private TextView userName;
	
	@BindID(viewId=R.id.head_img)
	private RoundImageView headImage;
	
	@BindID(viewId=R.id.user_add)
	private TextView userAddress;
	
	@BindID(viewId=R.id.shoujinicheng)
	EditText nameInput;
	
	@BindID(viewId=R.id.privateletter)
	EditText contentInput;
	
	Dialog progressDialog;
	
	String mobile;
	AppContext appContext;
	
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_addprivateletter;
	}
	
	@Override
	public void initData() {
		// Prepared hidden for the send step; touches outside it cannot close it.
		progressDialog = new DialogBuildUtils(AddPrivateLetterActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在发送...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		
		
		serviceText.setVisibility(View.GONE);
		titleText.setText("发私信");
		backButton.setVisibility(View.VISIBLE);
		
		
		// The same value is written into nameInput at the end of initData, after the sender card
		// is filled.
		mobile = getIntent().getStringExtra("mobile");
		
		appContext = (AppContext)AppContext.getInstance();
		// The name part falls back to regUserName only when nickName is empty; the four house
		// names always come first, separated by single spaces.
		if(ZDevStringUtils.isEmpty(appContext.loginUser.nickName))
		{
			userName.setText(appContext.currentHouse.cellName+" "+appContext.currentHouse.buildingName+" "+appContext.currentHouse.unitName+" "+appContext.currentHouse.numberName+" "+appContext.loginUser.regUserName);
		}else{
			userName.setText(appContext.currentHouse.cellName+" "+appContext.currentHouse.buildingName+" "+appContext.currentHouse.unitName+" "+appContext.currentHouse.numberName+" "+appContext.loginUser.nickName);
		}
		// Shows the label plus the login user's own mobile number, not the recipient's.
		userAddress.setText("手机号码："+appContext.loginUser.mobileNo);
		// Only a non-empty photoFull starts a load, and the request asks for the URL with "_200"
		// appended.
		if(!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull)){
			ZImgLoaders.getInstance(AddPrivateLetterActivity.this).createRequest()
								.setPlaceholderRes(R.drawable.loadingpic)
								.setErrorRes(R.drawable.loadingpicz)
								.setUrl(appContext.loginUser.photoFull+"_200")
								.setTarget(headImage)
								.into();
		}
		nameInput.setText(mobile);
	}
	
	@Override
	public void initView() {
		backButton.setOnClickListener(new LetterBackClickListener2(AddPrivateLetterActivity.this));
		sendButton.setOnClickListener(new LetterSendClickListener2(AddPrivateLetterActivity.this));
	}
	
}
