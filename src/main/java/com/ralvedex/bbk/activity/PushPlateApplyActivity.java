/*
 * Screen for applying for a key. It sets the header title and hands the back, service and submit
 * clicks to listener classes, each given this activity. The name and phone inputs are
 * package-visible, so those listeners in the same package can read them. showCallDialog asks for
 * confirmation before a call, passing the number on to CallPhoneConfirmListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 功能:申请钥匙-Activity
 */
public class PushPlateApplyActivity extends ZDevActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushplateapply;
    }

    @Override
    public void initData() {

        head_title.setText("申请钥匙");


    }

    @Override
    public void initView() {
        // Each listener receives this activity, which is how it reaches showCallDialog and the
        // input fields.
        head_return.setOnClickListener(new PushPlateApplyBackListener(this));
        head_service.setOnClickListener(new PushPlateApplyCallListener(this));
        push_shenqing.setOnClickListener(new PushPlateApplySubmitListener(this));
    }

    /**
     * 弹出是否拨打电话对话框
     *
     * @param phone 电话号码
     */
    public void showCallDialog(final String phone) {

        DialogBuildUtils builder = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog);

        builder.setTitle("提示:");

        builder.setMessage("是否拨打: " + phone);

        // The number travels with the confirm listener. This dialog itself never dials.
        builder.setYesButton("拨打", new CallPhoneConfirmListener(this, phone));

        builder.setNoButton("取消", null);

        Dialog dialog = builder.getDialog();

        dialog.show();

    }


    @BindID(viewId = R.id.head_return)
    private Button head_return;
    @BindID(viewId = R.id.head_title)
    private TextView head_title;
    @BindID(viewId = R.id.head_service)
    private ImageButton head_service;
    /**
     * These inputs are not private, unlike the header views, so same-package classes can read what
     * the user typed.
     */
    @BindID(viewId = R.id.edit_xingming)
    EditText edit_xingming;
    @BindID(viewId = R.id.edit_shouji)
    EditText edit_shouji;
    @BindID(viewId = R.id.push_shenqing)
    private LinearLayout push_shenqing;


}
