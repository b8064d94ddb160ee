/*
 * Shows a preferential policy's detail page, reusing the activity detail layout and button logic
 * with a different page path and title. The Active object comes from the intent extra "active".
 * initData enables JavaScript, loads the policy page for its activityId and sets the join and like
 * labels. initView attaches the listener and web client classes, each given this activity so they
 * can reach its fields. callPhone puts up a confirm dialog whose yes button hands the number to
 * CallPhoneConfirmListener.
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

public class ActiveDetailActivity2 extends ZDevActivity {

	@BindID(viewId = R.id.activedetail_praise)
	public Button praiseButton;

	@BindID(viewId = R.id.activedetail_join)
	public Button joinButton;

	@BindID(viewId = R.id.head_return)
	private Button returnButton;

	@BindID(viewId = R.id.head_title)
	private TextView titleText;

	BBKActiveList.Active active;

	Dialog dialog;

	@BindID(viewId = R.id.detail_web_view)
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
		// This client lasts only until the next setWebViewClient call; initView installs
		// DetailWebViewClient, and whichever call runs later wins.
		webView.setWebViewClient(new ActiveDetailWebClient2(
				ActiveDetailActivity2.this));
		active = (BBKActiveList.Active) getIntent().getSerializableExtra(
				"active");
		titleText.setText("政策详情");
		// activityId is appended to the query string as is; if the "active" extra was missing,
		// active is null and this line throws a NullPointerException.
		webView.loadUrl("http://www.community-app.example/xbyzhxq_api/app/preferentialPolicyDetail.htm?activityId="
				+ active.activityId);

		zanDrawable = getResources().getDrawable(R.drawable.activity_friend_zan);
		// setCompoundDrawables uses these bounds directly, so each icon is given its minimum size
		// here; the two icons differ only in drawable.
		zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(),
				zanDrawable.getMinimumHeight());
		zanMisDrawable = getResources().getDrawable(R.drawable.friend_zan_mis);
		zanMisDrawable.setBounds(0, 0, zanMisDrawable.getMinimumWidth(),
				zanMisDrawable.getMinimumHeight());

		// Any isJoin other than 1, including 0, shows the join label.
		if (active.isJoin == 1) {
			joinButton.setText("退出活动");
		} else {
			joinButton.setText("我要参与");
		}
		// Example: isHeart 0 and heartCountNew 3 give "赞 (3)" with the unliked icon.
		if (active.isHeart == 1) {
			praiseButton.setCompoundDrawables(zanDrawable, null, null, null);
			praiseButton.setText("已赞 (" + active.heartCountNew + ")");
		} else {
			praiseButton
					.setCompoundDrawables(zanMisDrawable, null, null, null);
			praiseButton.setText("赞 (" + active.heartCountNew + ")");
		}
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new ActiveDetailCloseListener2(
				ActiveDetailActivity2.this));
		praiseButton.setOnClickListener(new ActiveDetailLikeClickListener(
				ActiveDetailActivity2.this));
		joinButton.setOnClickListener(new ActivityJoinClickListener(
				ActiveDetailActivity2.this));
		webView.setWebViewClient(new DetailWebViewClient(
				ActiveDetailActivity2.this));
	}

	/**
	 * Same confirm dialog as the activity detail screen; the cancel button has a null listener.
	 */
	public void callPhone(String phone) {
		new DialogBuildUtils(ActiveDetailActivity2.this,
				DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setMessage("是否拨打:  " + phone)
				.setYesButton("拨打",
						new CallPhoneConfirmListener(ActiveDetailActivity2.this, phone))
				.setNoButton("取消", null).getDialog().show();
	}
}
