/*
 * Shows a paged list of notices under an ad carousel, titled as property or committee notices
 * according to the "isCommittee" intent extra, with a right-hand button for calling.
 * InformLoadTask loads the ads and InformListTask loads the list; both task classes are given this
 * activity and work on its fields. onResume resets pageIndex to 1 and reloads behind a progress
 * dialog, so the list is fetched again each time the screen returns. showProgressAndLoad needs
 * progressDialog, which initData creates.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.CallPhoneConfirmListener;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.InformTimeListAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKInform;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;

/**
 *  物业通知
 * 
 */
public class InformActivity extends ZDevActivity {

    @BindID(viewId = R.id.actionbar_left)
    private ImageView backButton;
    @BindID(viewId = R.id.actionbar_title)
    private TextView titleView;
    @BindID(viewId = R.id.actionbar_right)
    private ImageView rightButton;
    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView refreshView;
    @BindID(viewId = R.id.activity_list)
    ZDevListView informListView;

    BBKInform informOne;
    BBKInform informTwo;
    BBKInform informThree;
    Dialog progressDialog;
    private ViewFlow adViewFlow;// 广告栏
    private CircleFlowIndicator adFlowIndicator;
    Advertisement advertisement;
    ArrayList<Advertisement.Data> adList;
    /**
     * "0" selects the property-notice title; any other value selects the committee title.
     */
    String isCommittee;
    private LinearLayout headerView;// 控制父布局的显示
    InformTimeListAdapter informAdapter = null; //物业通知数据适配器
    /**
     * One-based page number; onResume sets it back to 1.
     */
    int pageIndex = 1;
    String typeId = "1143882917819500";
    private AdvertisementAdapter3 adFlowAdapter = null;// 广告适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_inform;
    }

    @Override
    protected void onResume() {
        // Resetting the page before loading makes every resume start from the first page instead
        // of the last one loaded.
        pageIndex = 1;
        showProgressAndLoad();
        super.onResume();
    }

    @Override
    public void initData() {
        isCommittee = getIntent().getStringExtra("isCommittee");
        // A missing extra falls back to "0", so equals below is never called on null.
        if (isCommittee == null) {// 未指定时(如首页的通知按钮)显示物业通知
            isCommittee = "0";
        }
        if (isCommittee.equals("0")){
            titleView.setText("物业通知");
        }else {
            titleView.setText("居委会通知");
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The carousel lives in an inflated header view that is added to the list, so it scrolls
        // together with the notices.
        headerView = (LinearLayout)inflater.inflate(R.layout.viewflowframe, null);
        adViewFlow = (ViewFlow) headerView.findViewById(R.id.main_viewflow);
        adFlowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.main_viewflowindic);
        informListView.addHeaderView(headerView);
        // The dialog cannot be dismissed by touching outside it, so it stays up while a load runs.
        progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.tousu_tell);
        //先从缓存读取广告数据
        advertisement = (Advertisement) ZDevCaches.getInstance(this, "slideCache").getAsObject("infor");
        if (advertisement != null) {
            if (advertisement.data.size() > 0) {
                adList = advertisement.data;
                setupAdFlow();
            }
        }
        // Fresh ads are requested after any cached ones have been shown.
        loadAdvertisements();
    }

    /**
     * 初始化数据
     */
    private void loadAdvertisements() {
        new InformLoadTask(this).execute();
    }

    /**
     * 加载广告栏
     */
    final void setupAdFlow() {
        adFlowAdapter = new AdvertisementAdapter3(this, adList);// 广告栏适配器
        adViewFlow.setAdapter(adFlowAdapter);
        adViewFlow.setmSideBuffer(adList.size());
        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕信息
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        adFlowIndicator.setCircleCount(dm.widthPixels, adList.size());
        adViewFlow.setFlowIndicator(adFlowIndicator);
        adViewFlow.setTimeSpan(5000);
        adViewFlow.setSelection(0);
        if (adList.size() > 1) {
            adViewFlow.startAutoFlowTimer();
        }
    }

    private void showProgressAndLoad() {
        // The dialog is shown before the task starts, so it covers the whole list request.
        progressDialog.show();
        new InformListTask(this).execute();
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new InformBackClickListener(this));
        refreshView.setOnPullRefreshListener(new InformRefreshListener(this));
        informListView.setOnItemClickListener(new InformItemClickListener(this));
        rightButton.setOnClickListener(new InformCallClickListener(this));
        informListView.setOnLoadMoreListener(new InformLoadMoreListener(this));
    }

    /**
     * 拨打物业电话
     *
     * @param mobileNo
     */
    public void showCallDialog(String mobileNo) {
        DialogBuildUtils dialogUtil = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog);
        dialogUtil.setTitle("提示:").setMessage("是否拨打: " + mobileNo).
                setYesButton("拨打", new CallPhoneConfirmListener(this, mobileNo)).setNoButton("取消", null).getDialog().show();
    }
}
