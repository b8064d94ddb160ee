/*
 * Screen for the last registration step, which collects phone, verification code, nickname and the
 * password twice, all bound to layout views through BindID. initData reads numberId, userName,
 * userTypeId and invitationCode from the starting intent and builds a progress dialog that a touch
 * outside does not cancel. initView attaches the back, submit and send-code listeners, each given
 * this activity. countdown, timer, handler and progressDialog are package-visible, so classes in
 * this package can read and change them.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

import java.util.Timer;

/**
 * Description:用户注册
 */
public class RegisterThreeActivity extends ZDevActivity {

    @BindID(viewId = R.id.telephone)
    EditText telephoneEdit;
    @BindID(viewId = R.id.validateCode)
    EditText validateCodeEdit;

    @BindID(viewId = R.id.nickname)
    EditText nicknameEdit;

    @BindID(viewId = R.id.passwrold)
    EditText passwordEdit;

    @BindID(viewId = R.id.passwroldConfirm)
    EditText passwordConfirmEdit;

    @BindID(viewId = R.id.commit)
    private Button commitButton;

    @BindID(viewId = R.id.head_title)
    private TextView titleView;

    @BindID(viewId = R.id.head_service)
    private ImageButton serviceButton;

    @BindID(viewId = R.id.head_return)
    private Button backButton;

    @BindID(viewId = R.id.code)
    TextView getCodeView;

    String numberId;
    String userName;
    String userTypeId;
    String invitationCode;

    int countdown = 0;
    Timer timer;

    Dialog progressDialog;

    /**
     * Created with the field, so it exists before initData and initView run.
     */
    Handler handler = new RegisterThreeCountdownHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_three;
    }

    @Override
    public void initData() {
        titleView.setText("注册");
        serviceButton.setVisibility(View.GONE);

        Intent intent = this.getIntent();
        // The user name arrives under the rUserName key, not userName.
        userName = intent.getStringExtra("rUserName");
        numberId = intent.getStringExtra("numberId");
        userTypeId = intent.getStringExtra("userTypeId");
        invitationCode = intent.getStringExtra("invitationCode");

        progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在登录...").getDialog();
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new RegisterThreeBackListener(this));
        commitButton.setOnClickListener(new RegisterThreeSubmitListener(this));
        getCodeView.setOnClickListener(new RegisterThreeSendCodeListener(this));
    }
}
