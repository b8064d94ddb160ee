/*
 * Shows one private-letter conversation with another user. initData reads "mobile" and "ruserName"
 * from the launching Intent, puts the name in the header and attaches a send listener, which
 * receives this activity, to the reply button. Every onStart replaces the loading dialog and
 * starts PrivateLetterDetailLoadTask. Pull-to-refresh and the back button are handled by listener
 * classes that also receive this activity. The package-visible fields (paging, adapter, input box,
 * list, dialogs) can be reached from those classes in the same package.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.LetterListAdapter;
import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 功能:私信详细Activity
 */
public class PrivateLetter_DetailedActivity extends ZDevActivity {


    String mobile;
    String ruserName;
    /**
     * Paging state starts at page 1 with 20 entries per page. None of the methods shown here
     * changes these values.
     */
    int pageSize = 20;
    int pageNumber = 1;
    BBKPrivateLetter privateLetter = null;
    LetterListAdapter letterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privateletter_detailed;
    }

    @Override
    public void initData() {
        mobile = getIntent().getStringExtra("mobile");
        ruserName = getIntent().getStringExtra("ruserName");

        head_service.setVisibility(View.GONE);
        head_title.setText(ruserName);
        head_return.setVisibility(View.VISIBLE);
        // The refresh dialog is built once, here. The loading dialog, by contrast, is rebuilt in
        // every onStart.
        refreshDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在刷新").getDialog();
        refreshDialog.setCanceledOnTouchOutside(false);
        huifu_btn.setOnClickListener(new PrivateLetterSendListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog that is still showing from an earlier start is dismissed before the field is
        // overwritten. Otherwise it would stay on screen with no reference left to close it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Letters are reloaded on every onStart, so returning to this screen fetches the
        // conversation again.
        loadLetters();
    }

    private void loadLetters() {
        // This depends on onStart having just assigned loadingDialog. The dialog is shown before
        // the task starts so that it covers the whole load.
        loadingDialog.show();
        new PrivateLetterDetailLoadTask(this).execute();
    }

    @Override
    public void initView() {

        head_return.setOnClickListener(new PrivateLetterDetailBackListener(this));
        pullRefreshView.setOnPullRefreshListener(new PrivateLetterDetailRefreshListener(this));
    }

    @BindID(viewId = R.id.head_title)
    private TextView head_title;
    @BindID(viewId = R.id.head_return)
    private Button head_return;
    @BindID(viewId = R.id.head_service)
    private TextView head_service;
    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView pullRefreshView;
    @BindID(viewId = R.id.huifu_btn)
    private TextView huifu_btn;
    @BindID(viewId = R.id.content_ed)
    EditText content_ed;
    @BindID(viewId = R.id.activity_list)
    ZDevListView activity_list;
    Dialog loadingDialog;
    Dialog refreshDialog;
}
