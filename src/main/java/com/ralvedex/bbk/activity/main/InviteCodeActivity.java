/*
 * Invitation-code registration screen. Views are bound through @BindID. initData fills a one-entry
 * type spinner, hides the service button, sets the title and builds a progress dialog. initView
 * hands the back, submit and send-code controls to listener classes, each given this activity.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class InviteCodeActivity extends ZDevActivity{
	
	@BindID(viewId=R.id.head_return)
	private Button returnButton;
	
	@BindID(viewId=R.id.commit)
	private Button commitButton;
	
	@BindID(viewId=R.id.head_title)
	private TextView titleView;
	
	@BindID(viewId=R.id.head_service)
	private ImageButton serviceButton;
	
	/**
	 * The inputs are package-visible rather than private, which lets the listener classes in this
	 * package, given this activity, read them.
	 */
	@BindID(viewId=R.id.invitationCode)
	EditText invitationCodeEdit;
	
	@BindID(viewId=R.id.validateCode)
	EditText validateCodeEdit;
	
	@BindID(viewId=R.id.telephone)
	EditText phoneEdit;
	
	@BindID(viewId=R.id.passwrold)
	EditText passwordEdit;
	
	@BindID(viewId=R.id.passwroldConfirm)
	EditText passwordConfirmEdit;
	
	@BindID(viewId=R.id.code)
	TextView codeView;
	
	@BindID(viewId=R.id.typeid_pinner)
	private Spinner typeSpinner;
	
	/**
	 * setCanceledOnTouchOutside(false) in initData keeps a tap outside this dialog from closing
	 * it.
	 */
	Dialog progressDialog;
	
	private List<String> typeNames=new ArrayList<String>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_registercode;
	}

	@Override
	public void initData() {
		// This is the only entry, so the type spinner offers exactly one choice.
		typeNames.add("租户");
		serviceButton.setVisibility(View.GONE);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,typeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		titleView.setText("邀请码注册");
		progressDialog=new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在注册...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new InviteCodeBackListener(this));
		commitButton.setOnClickListener(new InviteCodeSubmitListener(this));
		codeView.setOnClickListener(new InviteCodeSendCodeListener(this));
	}
	
	Timer timer;
	
	/**
	 * Built at field initialization with a reference to this activity, so it exists before
	 * initData runs; the timer and countdown fields beside it are package-visible and not used
	 * elsewhere in this class.
	 */
	Handler handler = new CountdownHandler(this);
	
	int countdown=0;

}
