/*
 * Screen for publishing a visitor pass. initData sets the titles and builds two progress dialogs,
 * one for loading and one for submitting, that cannot be dismissed by tapping outside, then starts
 * loading through PassLoadTask. initView wires the header's "发布" text to PassSubmitListener and
 * the back button to PassBackListener. pass, passAdapter, both dialogs and the views are
 * package-visible, so the task and listener classes can fill and show them.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PassAdapter;
import com.ralvedex.bbk.bean.BBKPass;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

// 通行证页面
public class PassActivity extends ZDevActivity
{
    @BindID(viewId = R.id.head_title)
    private TextView titleText;
    @BindID(viewId = R.id.head_service)
    private TextView serviceText;
    @BindID(viewId = R.id.head_return)
    private Button backButton;

    @BindID(viewId = R.id.textView_title)
    TextView passTitleText;
    @BindID(viewId = R.id.tell_phone)
    EditText  phoneEdit;//电话
    @BindID(viewId = R.id.pass_listView)
    ScrollListView  passListView;//通行证列表
    BBKPass pass;//bbk的通行证 模块
    Dialog loadingDialog;//加载数据的dialog
    Dialog submitDialog;//提交数据的dialog
    PassAdapter passAdapter;//对应的适配器

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_pass;
    }

    @Override
    public void initData()
    {
        serviceText.setText("发布");
        titleText.setText("发布访客通行证");
        loadingDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
                .setMessage("正在加载...").getDialog();
        loadingDialog.setCanceledOnTouchOutside(false);
        submitDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
                .setMessage("正在提交...").getDialog();
        submitDialog.setCanceledOnTouchOutside(false);
        // Called only after both dialogs exist, so the task and listeners never meet a null
        // dialog.
        loadPasses();
    }
    private void loadPasses()
    {
        // The loading dialog is shown before the task starts; PassLoadTask gets this activity to
        // reach the dialog, list and adapter fields.
        loadingDialog.show();
        new PassLoadTask(this).execute();
    }

    @Override
    public void initView()
    {
         serviceText.setOnClickListener(new PassSubmitListener(this));
        backButton.setOnClickListener(new PassBackListener(this));
    }
}
