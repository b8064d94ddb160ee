/*
 * Sends an invitation to a family member using the phone number typed in. initData sets the header
 * texts and prepares a progress dialog that stays up on outside touches. initView gives the send
 * view and the back button their listeners, and InviteClickListener handles the submit.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

public class InviteActivity extends ZDevActivity {

	/**
	 * The header's service view is reused as the send action, which is why initData sets its text.
	 */
	@BindID(viewId = R.id.head_service) private TextView sendView;
	@BindID(viewId = R.id.head_title) private TextView titleView;
	@BindID(viewId = R.id.head_return) private Button returnButton;
	@BindID(viewId = R.id.tell_phone) EditText phoneEdit;
	
	Dialog progressDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_invite;
	}

	@Override
	public void initData() {
		
		sendView.setText("\u53d1\u9001");
		titleView.setText("\u9080\u8bf7\u5bb6\u4eba");
		
		progressDialog = new DialogBuildUtils(InviteActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("\u6b63\u5728\u63d0\u4ea4...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		//邀请家人提交数据
		sendView.setOnClickListener(new InviteClickListener(this));
		//邀请家人返回
		returnButton.setOnClickListener(new InviteBackListener(this));
		
	}
}
