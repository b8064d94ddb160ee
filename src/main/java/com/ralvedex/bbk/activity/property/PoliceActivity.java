/*
 * Lists the officers of one police station, which is named and identified by the "stationName" and
 * "stationId" intent extras. PoliceLoadTask does the first load behind a progress dialog, and
 * PoliceLoadMoreTask fetches later pages. The tasks and the refresh and back listeners are given
 * this activity, whose package-visible fields hold the query state.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PoliceAdapter;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 派出所
 */
public class PoliceActivity extends ZDevActivity {

    @BindID(viewId = R.id.head_return)
    private Button backButton;
    @BindID(viewId = R.id.head_title)
    private TextView titleView;
    Dialog progressDialog;
    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView refreshView;
    @BindID(viewId = R.id.activity_list)
    ZDevListView policeListView;
    Police police;
    PoliceAdapter policeAdapter; //警员数据适配器
    /**
     * One-based page number; onLoadMore increments it before starting the task, so the first
     * load-more asks for page 2.
     */
    int pageIndex = 1;
    /**
     * Page size is kept as a string.
     */
    String pageSize = "20";
    //查询参数
    private String stationName;
    String stationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_police;
    }

    @Override
    public void initData() {
        stationName = getIntent().getStringExtra("stationName");
        stationId = getIntent().getStringExtra("stationId");
        // String concatenation prints a missing station name as "null".
        titleView.setText(stationName+"警员");
        progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        loadPolice();
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new PoliceBackClickListener(this));
        refreshView.setOnPullRefreshListener(new PoliceRefreshListener(this));
        // The method reference matches the list's load-more callback, which passes the list view
        // in.
        policeListView.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 加载下一页
     */
    public void onLoadMore(ZDevListView listView) {
        // Example: after the initial page 1, the first scroll to the end sets pageIndex to 2 and
        // starts PoliceLoadMoreTask.
        pageIndex = pageIndex + 1;
        new PoliceLoadMoreTask(this).execute();
    }

    /**
     * 加载警员
     */
    private void loadPolice() {
        // The dialog, which an outside touch cannot dismiss, appears before the first-page task
        // starts.
        progressDialog.show();
        new PoliceLoadTask(this).execute();
    }

}
