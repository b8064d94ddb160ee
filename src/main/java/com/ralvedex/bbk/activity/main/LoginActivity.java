/*
 * Login screen. initData checks the application-wide logged-in user and, if that user's first
 * house entry has userStateId 1, starts MainActivity and finishes. The two non-cancelable progress
 * dialogs are built in either case. initView wires the register, login, forgot-password and
 * tourist controls to listener classes, and the back key asks before exiting.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

public class LoginActivity extends ZDevActivity {
	
	@BindID(viewId=R.id.passworld)
	private TextView forgotPasswordView;
	
	@BindID(viewId=R.id.user_register_btn)
	private TextView registerView;
	
	@BindID(viewId=R.id.tourist_btn)
	private TextView touristView;
	
	@BindID(viewId=R.id.login_btn)
	private Button loginButton;
	
	@BindID(viewId=R.id.user_phone)
	EditText phoneEdit;
	
	@BindID(viewId=R.id.user_psw)
	EditText passwordEdit;
	
	Dialog loginDialog;
	Dialog sendDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initData() {
		AppContext appContext=(AppContext) AppContext.getInstance();
		if (appContext.loginUser!=null) {
			// The size check comes first so get(0) is never called on an empty list; a user with
			// no houses, or whose first house has any other state, stays on this screen.
			if (appContext.loginUser.rhUserHouseList.size()>0 && appContext.loginUser.rhUserHouseList.get(0).userStateId==1) {
				Intent intent=new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
		loginDialog=new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在登录...").getDialog();
		loginDialog.setCanceledOnTouchOutside(false);
		
		sendDialog=new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在发送...").getDialog();
		sendDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {	
		registerView.setOnClickListener(new LoginRegisterListener(this));
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		forgotPasswordView.setOnClickListener(new LoginSendPasswordListener(this));
		touristView.setOnClickListener(new LoginAboutListener(this));
	}

	/**
	 * Replaces the default back behaviour: leaving happens only through LoginExitListener on the
	 * confirm button, and the cancel button has no listener.
	 */
	@Override
	public void onBackPressed() {
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog)
		.setTitle("提示:")
		.setMessage("是否退出?")
		.setYesButton("退出", new LoginExitListener(this))
		.setNoButton("取消", null)
		.getDialog().show();
	}
}
