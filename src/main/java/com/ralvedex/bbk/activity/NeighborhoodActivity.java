/*
 * Shows a paged notice list under an ad banner header; the "isCommittee" extra picks the title,
 * with "0" giving the neighbour-interaction title and any other value the committee-notice title.
 * initData builds the header, shows cached ads stored under key "infor", then starts
 * NeighborhoodLoader for fresh ads and NeighborhoodLoadTask for the list, both built with this
 * activity. Back, refresh, item-click, call and load-more handlers are separate classes given this
 * activity, and showCallDialog asks for confirmation before dialing.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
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
 * 居委会通知
 */
public class NeighborhoodActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button backButton;// 返回按钮
	/**
	 * The notice type id is a fixed field value, not read from the intent.
	 */
	String typeId="1145273809915000";
	@BindID(viewId = R.id.head_title)
	private TextView titleText;// 标题
	BBKInform latestInform;// 最新公告
	@BindID(viewId = R.id.head_service)
	private ImageButton serviceButton;// 拨打电话
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;// 下拉刷新控件
	@BindID(viewId = R.id.activity_list)
	ZDevListView activityListView;// 信息列表
	InformTimeListAdapter informAdapter = null;// 信息适配器
	/**
	 * Page counter starting at 1.
	 */
	int pageIndex = 1;// 页码
	BBKInform selectedInform;// 已选择消息
	BBKInform currentInform;// 当前消息
	Dialog progressDialog;// 进度对话框
	private ViewFlow bannerFlow;// 广告栏
	private CircleFlowIndicator flowIndicator;// 滑动小圆点
	private AdvertisementAdapter3 bannerAdapter = null;
	Advertisement advertisement;// 广告
	ArrayList<Advertisement.Data> adItems;
	String committeeFlag;
	private LinearLayout headView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_inform;
	}

	@Override
	public void initData() {
		committeeFlag = getIntent().getStringExtra("isCommittee");
		if(committeeFlag.equals("0")){
			titleText.setText("邻里互动");
		}else{
			titleText.setText("居委会通知");			
		}
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.
				LAYOUT_INFLATER_SERVICE); 
		headView = (LinearLayout) inflater.inflate(R.layout.advertising_head, null);
		bannerFlow = (ViewFlow) headView.findViewById(R.id.main_viewflow);
		flowIndicator = (CircleFlowIndicator)headView.findViewById(R.id.main_viewflowindic);
		// The banner header sits above the list items as a list header view.
		activityListView.addHeaderView(headView);
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);

		// Cached ads let the banner appear before NeighborhoodLoader returns; they are used only
		// when the list holds at least one item.
		advertisement = (Advertisement) ZDevCaches.getInstance(this, "slideCache").getAsObject("infor");
		if (advertisement != null && advertisement.data.size() > 0) {
			adItems = advertisement.data;
			initBanner();
		}
		loadAds();
		loadInforList();
	}

	private void loadAds() {
		new NeighborhoodLoader(this).execute();
	}

	
	/**
	 * Side buffer and indicator count equal the number of ads; the indicator also gets the screen
	 * width in pixels.
	 */
	final void initBanner() {
		bannerAdapter = new AdvertisementAdapter3(this,adItems);
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setmSideBuffer(adItems.size());
		DisplayMetrics metrics = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels,adItems.size());
		
		bannerFlow.setFlowIndicator(flowIndicator);
        bannerFlow.setTimeSpan(5000L);
        bannerFlow.setSelection(0);
		// Auto-advance every 5000 ms only when there are two or more ads.
		if (adItems.size() > 1) {
			bannerFlow.startAutoFlowTimer();
		}
	}

	private void loadInforList() {
		// The dialog is visible before the list task starts.
		progressDialog.show();
		new NeighborhoodLoadTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new NeighborhoodBackListener(this));
		pullRefreshView.setOnPullRefreshListener(new NeighborhoodRefreshListener(this));
		activityListView.setOnItemClickListener(new NeighborhoodItemClickListener(this));
		serviceButton.setOnClickListener(new NeighborhoodCallListener(this));
		activityListView.setOnLoadMoreListener(new NeighborhoodLoadMoreListener(this));
	}
	
	 /**
	  * 打电话对话框
	  * @param phoneNumber
	  */
	public void showCallDialog(final String phoneNumber) {
		// Confirmation before dialing: "拨打" hands the number to CallPhoneConfirmListener along
		// with this activity, while "取消" is given no listener.
		new DialogBuildUtils(NeighborhoodActivity.this,
				DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("提示:")
				.setMessage("是否拨打: " + phoneNumber)
				.setYesButton("拨打", new CallPhoneConfirmListener(this,phoneNumber))
				.setNoButton("取消", null)
				.getDialog().show();
	}
}
