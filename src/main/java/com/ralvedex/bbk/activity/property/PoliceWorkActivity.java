/*
 * Shows police work notices as a paged list. PoliceWorkLoadTask does the first load behind a
 * progress dialog, and PoliceWorkLoadMoreTask fetches each later page. The tasks and the refresh
 * and back listeners are given this activity, and its package-visible fields such as pageIndex and
 * pageSize carry the paging state.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PoliceAdapter2;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 警务公示
 */
public class PoliceWorkActivity extends ZDevActivity {

    @BindID(viewId = R.id.head_return)
    private Button backButton;
    @BindID(viewId = R.id.head_title)
    private TextView titleView;
    Dialog progressDialog;
    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView refreshView;
    @BindID(viewId = R.id.activity_list)
    ZDevListView workListView;
    Police police;
    PoliceAdapter2 policeWorkAdapter; //警务公示数据适配器
    /**
     * One-based page number; onLoadMore increments it before starting the task, so the first
     * load-more asks for page 2.
     */
    int pageIndex = 1;
    /**
     * Twenty items per page, kept as a string.
     */
    String pageSize = "20";

    @Override
    public int getLayoutId() {
        return R.layout.activity_policework;
    }

    @Override
    public void initData() {
        titleView.setText("警务公示");
        progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
        // An outside touch cannot dismiss the dialog, so it stays up during the first load.
        progressDialog.setCanceledOnTouchOutside(false);
        loadPoliceWork();
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new PoliceWorkBackClickListener(this));
        refreshView.setOnPullRefreshListener(new PoliceWorkRefreshListener(this));
        // The method reference matches the list's load-more callback, which passes the list view
        // in.
        workListView.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 加载下一页
     */
    public void onLoadMore(ZDevListView listView) {
        // Example: after page 1 is shown, reaching the end of the list sets pageIndex to 2 and
        // starts PoliceWorkLoadMoreTask.
        pageIndex = pageIndex + 1;
        new PoliceWorkLoadMoreTask(this).execute();
    }

    /**
     * 加载警务公示
     */
    private void loadPoliceWork() {
        // The dialog appears before the first-page task starts.
        progressDialog.show();
        new PoliceWorkLoadTask(this).execute();
    }

}
