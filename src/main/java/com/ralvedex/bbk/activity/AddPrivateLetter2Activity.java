/*
 * Composes a private letter to a friend: the recipient arrives as a BBKFriends.ResultsList under
 * the intent extra "resultsList", its nick name fills the recipient row, and the mobile row is
 * hidden. The sender card comes from the shared AppContext instance. It joins the current house's
 * cell, building, unit and number names with the login user's name, shows the mobile number and
 * loads the avatar. initView gives the back and send buttons listener classes holding this
 * activity, which can read the package-visible inputs, recipient and progressDialog.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

public class AddPrivateLetter2Activity extends ZDevActivity {
	
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	
	@BindID(viewId=R.id.head_return)
	private Button backButton;
	
	@BindID(viewId=R.id.head_service)
	private TextView serviceText;
	
	@BindID(viewId=R.id.ll_privateletter_sjr)
	private LinearLayout recipientLayout;
	
	@BindID(viewId=R.id.ll_privateletter_sjh)
	private LinearLayout mobileLayout;
	
	@BindID(viewId=R.id.shoujianren)      //收件人
	private TextView recipientName;
	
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
	
	BBKFriends.ResultsList recipient;
	AppContext appContext;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_addprivateletter;
	}
	
	@Override
	public void initData() {
		// Built once here and not shown yet; touches outside it do not dismiss it.
		progressDialog = new DialogBuildUtils(AddPrivateLetter2Activity.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在发送...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		
		
		serviceText.setVisibility(View.GONE);
		titleText.setText("发私信");
		backButton.setVisibility(View.VISIBLE);
		mobileLayout.setVisibility(View.GONE);
		
		recipientLayout.setVisibility(View.VISIBLE);
		// The extra must be present, because its nickName is read on the next line with no null
		// check.
		recipient = (BBKFriends.ResultsList) getIntent().getSerializableExtra("resultsList");
		recipientName.setText(recipient.nickName);
		
		
		
		// The cast assumes the application singleton is an AppContext; loginUser and currentHouse
		// must both be set before this screen opens.
		appContext = (AppContext)AppContext.getInstance();
		// The nick name is used when non-empty, else regUserName: with house names A, 3, 2, 301,
		// no nick name and regUserName u01, the line reads "A 3 2 301 u01".
		if(ZDevStringUtils.isEmpty(appContext.loginUser.nickName))
		{
			userName.setText(appContext.currentHouse.cellName+" "+appContext.currentHouse.buildingName+" "+appContext.currentHouse.unitName+" "+appContext.currentHouse.numberName+" "+appContext.loginUser.regUserName);
		}else{
			userName.setText(appContext.currentHouse.cellName+" "+appContext.currentHouse.buildingName+" "+appContext.currentHouse.unitName+" "+appContext.currentHouse.numberName+" "+appContext.loginUser.nickName);
		}
		userAddress.setText("手机号码："+appContext.loginUser.mobileNo);
		// The avatar request is skipped when photoFull is empty; otherwise "_200" is appended to
		// the stored URL, with placeholder and error images for loading and failure.
		if(!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull)){
			ZImgLoaders.getInstance(AddPrivateLetter2Activity.this).createRequest()
								.setPlaceholderRes(R.drawable.loadingpic)
								.setErrorRes(R.drawable.loadingpicz)
								.setUrl(appContext.loginUser.photoFull+"_200")
								.setTarget(headImage)
								.into();
		}
	}
	
	@Override
	public void initView() {
		backButton.setOnClickListener(new LetterBackClickListener(AddPrivateLetter2Activity.this));
		sendButton.setOnClickListener(new LetterSendClickListener(AddPrivateLetter2Activity.this));
	}
	
}
