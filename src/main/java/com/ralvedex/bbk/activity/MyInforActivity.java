/*
 * Profile edit screen: initData prefills the nickname from AppContext.loginUser, relabels the
 * header's service text as the save control and keeps the AppContext reference in appContext. The
 * back button and the service text get separate close and save listener classes built with this
 * activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

public class MyInforActivity extends ZDevActivity{
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	@BindID(viewId = R.id.head_service)
	private TextView serviceText;
	@BindID(viewId = R.id.nick_name)
	EditText nickNameEdit;
	@BindID(viewId = R.id.original_password)
	EditText originalPasswordEdit;
	@BindID(viewId = R.id.new_passworld)
	EditText newPasswordEdit;
	@BindID(viewId = R.id.repeat_passwrold)
	EditText repeatPasswordEdit;
	Dialog progressDialog;
	AppContext appContext;
	@Override
	public int getLayoutId() {
		return R.layout.activity_myinfor;
	}
	
	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在提交...").getDialog();
		// The submit dialog cannot be closed by an outside tap.
		progressDialog.setCanceledOnTouchOutside(false);
		titleText.setText("个人资料修改");
		appContext = (AppContext) AppContext.getInstance();
		nickNameEdit.setText(appContext.loginUser.nickName);
		serviceText.setText("修改");
	}
	
	@Override
	public void initView() {
		backButton.setOnClickListener(new MyInforCloseListener(this));
		serviceText.setOnClickListener(new MyInforSaveClickListener(this));
	}
}
