/*
 * Lists the user's prizes under an ad banner. initData inflates a header holding the banner and
 * two tabs, shows cached ads at once, then requests fresh ads and the first page of prizes. Two
 * fields steer the prize request: awardType, 0 for unclaimed and 1 for claimed per the tab
 * comments, and pageIndex; changeClick resets the page and winningList before reloading. Replies
 * go to listener classes that hold this activity, as do the refresh, load-more and back handlers.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.WinningListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.WinningBeen;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的中奖信息
 */
public class MyWinningActivity extends ZDevActivity{
	/**
	 * These header views are found by hand in initData inside the inflated headView rather than
	 * bound with BindID.
	 */
	LinearLayout ungetLayout,alreadyGetLayout;// 领取按钮布局
	TextView ungetText,receivedText;// 领取按钮文本
	LinearLayout topUngetLayout, topReceivedLayout;// 顶部领取布局
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	@BindID(viewId = R.id.bill_list)
	ZDevListView billListView;
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleText;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	private LinearLayout headView;
	private ViewFlow bannerFlow;
	private CircleFlowIndicator flowIndicator;
	Context context;
	private Advertisement advertisement;
	WinningListAdapter listAdapter;
	/**
	 * Banner items shown by initBanner.
	 */
	List<Advertisement.Data> adItems;
	private AdvertisementAdapter3 flowAdapter;
	Dialog progressDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_mywining;
	}

	@Override
	public void initData() {
		 // context keeps this activity for the dialog, cache and request builders.
		 context = this; 
		 titleText.setText("我的中奖");
		 progressDialog = new DialogBuildUtils(context, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在加载...").getDialog();
		 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 headView = (LinearLayout) inflater.inflate(R.layout.choujiangheadview, null);
		 bannerFlow = (ViewFlow) headView.findViewById(R.id.main_viewflow);
		 flowIndicator = (CircleFlowIndicator)headView.findViewById(R.id.main_viewflowindic);
		 ungetLayout = (LinearLayout) headView.findViewById(R.id.unget);
		 alreadyGetLayout = (LinearLayout) headView.findViewById(R.id.alreadyget);
		 ungetText = (TextView) headView.findViewById(R.id.textunreceive);
		 receivedText = (TextView) headView.findViewById(R.id.textreceive);
		 topUngetLayout = (LinearLayout) headView.findViewById(R.id.topunreceive);
		 topReceivedLayout = (LinearLayout) headView.findViewById(R.id.topreceive);
		 // The starting tab state matches the unclaimed branch of changeClick: the top unclaimed
		 // panel is visible and ungetLayout gets line_receive_new while alreadyGetLayout gets
		 // line_unreceive_new.
		 topUngetLayout.setVisibility(View.VISIBLE);
		 topReceivedLayout.setVisibility(View.GONE);
		 receivedText.setTextColor(getResources().getColor(R.color.white));
		 alreadyGetLayout.setBackgroundColor(getResources().getColor(R.color.line_unreceive_new));
		 ungetText.setTextColor(getResources().getColor(R.color.white));
		 ungetLayout.setBackgroundColor(getResources().getColor(R.color.line_receive_new));
		 billListView.addHeaderView(headView);
		 
		 // The cached ad object under key "main" of "slideCache" lets the banner appear before the
		 // network reply; it is used only when it holds at least one item.
		 advertisement = (Advertisement) ZDevCaches.getInstance(context, "slideCache").getAsObject("main");
		 if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adItems = advertisement.data;
			initBanner();
		 }
		loadAds();
		loadWinnings();
	}
	/**
	 * pageIndex starts at 1 and is sent with 10 entries per page; awardType goes out as the
	 * "award" parameter.
	 */
	int pageIndex = 1;
	int awardType = 0;
	List<WinningBeen> winningList = new ArrayList<WinningBeen>();
	final void loadWinnings(){
		// The dialog is shown on every load, including tab switches.
		progressDialog.show();
		AppContext application = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.service.example/community_api/prize/getSamplePrizeList.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("numPerPage", "10");
		request.addParam("pageIndex", pageIndex + "");
		// Prizes are selected by the user's mobile number rather than regUserId.
		request.addParam("moblieNum", application.loginUser.mobileNo);
		request.addParam("award", awardType + "");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new MyWinningResponseListener(this));
	}
	
	@Override
	public void initView() {
		backImage.setOnClickListener(new MyWinningCloseListener(this));
		pullRefreshView.setOnPullRefreshListener(new MyWinningRefreshListener(this));
		billListView.setOnLoadMoreListener(new MyWinningLoadMoreListener(this));
		
	}
	
	/**
	 * Tab handler: either tab sets its type, restarts paging at 1, calls finishedOpen on the list
	 * and empties winningList before loadWinnings, so pages from the old tab never mix with the
	 * new. For example, tapping alreadyget after two pages sets awardType 1 and pageIndex 1,
	 * empties the list and requests page 1 of claimed prizes. Any other id does nothing.
	 */
	public void changeClick(View v) {
		switch (v.getId()) {
		case R.id.unget:// 未领取按钮
			awardType = 0;
			pageIndex = 1;
			billListView.finishedOpen();
			if (winningList.size()!=0) {
				winningList.clear();
			}
			topUngetLayout.setVisibility(View.VISIBLE);
			topReceivedLayout.setVisibility(View.GONE);
			receivedText.setTextColor(getResources().getColor(R.color.white));
			alreadyGetLayout.setBackgroundColor(getResources().getColor(R.color.line_unreceive_new));
			ungetText.setTextColor(getResources().getColor(R.color.white));
			ungetLayout.setBackgroundColor(getResources().getColor(R.color.line_receive_new));
			loadWinnings();
			break;
			
		case R.id.alreadyget:// 已领取按钮
			awardType = 1;
			pageIndex = 1;
			billListView.finishedOpen();
			if (winningList.size()!=0) {
				winningList.clear();
			}
			topUngetLayout.setVisibility(View.GONE);
			topReceivedLayout.setVisibility(View.VISIBLE);
			// Both texts stay white in either state; only the two layout backgrounds swap colours
			// and the top panels swap visibility.
			receivedText.setTextColor(getResources().getColor(R.color.white));
			alreadyGetLayout.setBackgroundColor(getResources().getColor(R.color.line_receive_new));
			ungetText.setTextColor(getResources().getColor(R.color.white));
			ungetLayout.setBackgroundColor(getResources().getColor(R.color.line_unreceive_new));
			loadWinnings();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The side buffer and the indicator's circle count both equal the number of ads; the indicator
	 * also receives the screen width in pixels.
	 */
	final void initBanner() {
		flowAdapter = new AdvertisementAdapter3(context,adItems);
		bannerFlow.setAdapter(flowAdapter);
		bannerFlow.setmSideBuffer(adItems.size());
		DisplayMetrics metrics = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels,adItems.size());
		
		bannerFlow.setFlowIndicator(flowIndicator);
        bannerFlow.setTimeSpan(5000L);
        bannerFlow.setSelection(0);
		// Auto-advance every 5000 ms runs only with two or more ads, so a single ad stays still.
		if (adItems.size() > 1) {
			bannerFlow.startAutoFlowTimer();
		}
	}

	/**
	 * Ads are filtered by the current house's cellId, a fixed typeId and timeCon "1";
	 * AdvertisementResponseListener2 receives the reply along with this activity.
	 */
	private void loadAds() {
		AppContext application = (AppContext) AppContext.getInstance();
		ZHttpGetRequest ad = ZRequestCreator
				.createGetRequest(
						context,
						"http://www.service.example/community_api/ad/findAdInfoList.htm");
		ad.addParam("accessId", "YOUR_ACCESS_ID");
		ad.addParam("cellId", application.currentHouse.cellId);
		ad.addParam("typeId", "1146278027549400");
		ad.addParam("timeCon", "1");
		ad.addSign("YOUR_SIGN_KEY");
		ad.send(new AdvertisementResponseListener2(this));
	}
}
