/*
 * Shows one community activity's detail page in a web view and sets its join and like buttons from
 * the Active object passed in the intent under "active". initData enables JavaScript, loads the
 * page for the activity's id and labels both buttons from isJoin, isHeart and heartCountNew.
 * initView wires the return, like and join buttons to listener classes that each receive this
 * activity, and installs a second web client. callPhone asks the user to confirm a number before
 * CallPhoneConfirmListener handles it.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ProgressWebView;
import com.lanrilor.util.DialogBuildUtils;

public class ActiveDetailActivity extends ZDevActivity {
	
	@BindID(viewId=R.id.activedetail_praise)
	public Button praiseButton;
	
	@BindID(viewId=R.id.activedetail_join)
	public Button joinButton;
	
	@BindID(viewId=R.id.head_return)
	private Button returnButton;
	
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	
	BBKActiveList.Active active;
	
	Dialog dialog;
	
	@BindID(viewId=R.id.detail_web_view)
	private ProgressWebView webView;
	
	Drawable zanDrawable;
	Drawable zanMisDrawable;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_activedetail;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initData() {
		webView.getSettings().setJavaScriptEnabled(true);
		// setWebViewClient keeps only the last client set, so the ActiveDetailWebClient installed
		// in initView replaces this one if initView runs afterwards.
		webView.setWebViewClient(new TelLinkWebClient(ActiveDetailActivity.this));
		// The intent must carry a serializable Active under "active"; the lines below read its
		// fields with no null check.
		active = (BBKActiveList.Active)getIntent().getSerializableExtra("active");
		titleText.setText("活动详情");
		webView.loadUrl("http://www.community-app.example/xbyzhxq_api/app/estateActivityDetail.htm?activityId="+active.activityId);
		
		zanDrawable = getResources().getDrawable(R.drawable.activity_friend_zan);
     	// Bounds are set by hand because setCompoundDrawables draws with the drawable's own
     	// bounds, which are empty until set.
     	zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
     	zanMisDrawable = getResources().getDrawable(R.drawable.friend_zan_mis);
     	zanMisDrawable.setBounds(0, 0, zanMisDrawable.getMinimumWidth(), zanMisDrawable.getMinimumHeight());
		
     	// Only isJoin == 1 shows the leave label; 0 or any other value shows the join label.
     	if(active.isJoin==1){
     		joinButton.setText("退出活动");
     	}else{
     		joinButton.setText("我要参与");
     	}
     	// The label combines state and count: isHeart 1 with heartCountNew 12 gives "已赞 (12)" and
     	// the filled icon, otherwise "赞 (12)" with the other icon.
     	if(active.isHeart==1){
			praiseButton.setCompoundDrawables(zanDrawable, null, null, null);
			praiseButton.setText("已赞 ("+active.heartCountNew+")");
		}else{
			praiseButton.setCompoundDrawables(zanMisDrawable, null, null, null);
			praiseButton.setText("赞 ("+active.heartCountNew+")");
		}
	}

	
	@Override
	public void initView() {
		returnButton.setOnClickListener(new ActiveDetailCloseListener(ActiveDetailActivity.this));
		praiseButton.setOnClickListener(new ActiveDetailLikeListener(ActiveDetailActivity.this));
		joinButton.setOnClickListener(new ActiveDetailJoinClickListener(ActiveDetailActivity.this));
		webView.setWebViewClient(new ActiveDetailWebClient(ActiveDetailActivity.this));
	}
	
	/**
	 * Builds a two-button hint dialog; the cancel button has no listener, and the phone string
	 * goes to CallPhoneConfirmListener unchanged.
	 */
	public void callPhone(String phone){
		new DialogBuildUtils(ActiveDetailActivity.this, DialogBuildUtils.DialogStyle.HintBtnDialog)
		.setMessage("是否拨打:  "+phone)
		.setYesButton("拨打", new CallPhoneConfirmListener(ActiveDetailActivity.this, phone))
		.setNoButton("取消", null).getDialog().show();
	}
	
}
