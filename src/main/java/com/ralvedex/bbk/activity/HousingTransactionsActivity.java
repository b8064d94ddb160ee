/*
 * Shows housing listings for one of three types, with an ad carousel as the list header. initData
 * builds the progress dialog and the header, then starts the list load and the ad request for the
 * current typeId. onClick_btn changes typeId and repeats both steps. The list loads in pages:
 * loadHousingList restarts at page 1 and runs HousingLoadTask, while doLoadMoreData moves
 * pageNumber on and runs HousingTransactionsLoader. setupViewFlow binds the carousel once adData
 * holds ad entries.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdHouseAdapter;
import com.ralvedex.bbk.adapter.HouseListAdapter;
import com.ralvedex.bbk.bean.ADHoust;
import com.ralvedex.bbk.bean.BBKHoust;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;

public class HousingTransactionsActivity extends ZDevActivity implements ZDevListView.onLoadMoreListener {
	@BindID(viewId = R.id.head_title) private TextView titleView;
	@BindID(viewId = R.id.head_return) private Button returnButton;
	@BindID(viewId = R.id.head_service) private ImageButton headServiceButton;
	
	@BindID(viewId = R.id.pullRefreshView) PullRefreshView pullRefreshView;
	@BindID(viewId = R.id.activity_list) ZDevListView listView;//显示房产的List
	BBKHoust housingData;
	
	LinearLayout headerLayout;
	Dialog progressDialog;//加载时的ProgressDialog
	private ViewFlow viewFlow;
	ADHoust adData;
	private CircleFlowIndicator flowIndicator;
	private AdHouseAdapter flowAdapter;
	
	/**
	 * Sent as typeId with the ad request; it starts at "1", and onClick_btn sets it to "0", "1" or
	 * "2".
	 */
	String typeId = "1";
	/**
	 * Pages are counted from 1. doLoadMoreData moves it on; loadHousingList starts again at 1.
	 */
	int pageNumber = 1;//当前第几页
	String pageSize ="20";//每页条数
    List<BBKHoust.ResultsList> resultsList;
    HouseListAdapter listAdapter=null;
	@Override
	public int getLayoutId() {
		return R.layout.activity_housingtransac;
	}

	@Override
	public void initData() {
		
		titleView.setText("\u4e8c\u624b\u623f");
		
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("\u6b63\u5728\u52a0\u8f7d").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		//给listview添加头部(滑动图)
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerLayout = (LinearLayout) inflater.inflate(R.layout.transac, null);
		
		viewFlow = (ViewFlow) headerLayout.findViewById(R.id.main_viewflow);
		flowIndicator = (CircleFlowIndicator) headerLayout.findViewById(R.id.main_viewflowindic);
		// setupViewFlow later works on the carousel and indicator found inside this header.
		listView.addHeaderView(headerLayout);
		
		//加载二手房列表
		loadHousingList();
		//加载广告图
		requestTopBusiness();
		
		
	}
	
	private void requestTopBusiness() {
		// Asks for the top ads of the current typeId; the reply goes to a HousingResponseListener
		// that is given this activity.
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://api.example/community_api/business/findTopBusinessInfo.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("typeId", typeId);
		request.addSign("YOUR_API_KEY");
		//发送请求
		request.send(new HousingResponseListener(HousingTransactionsActivity.this));
	}

	/** 加载请求******************************************* */
	private void loadHousingList() {
		// progressDialog must already exist here, which is why initData builds it before calling
		// this method.
		progressDialog.show();
		// a new type's list starts at its first page, with load more open again
		pageNumber = 1;
		listView.finishedOpen();
		new HousingLoadTask(this).execute();
	}

	final void setupViewFlow(){
		// Needs adData and adData.data to be non-null; with an empty list the side buffer and the
		// dot count are both 0.
		flowAdapter = new AdHouseAdapter(HousingTransactionsActivity.this, adData.data);
		viewFlow.setAdapter(flowAdapter);
		viewFlow.setmSideBuffer(adData.data.size()); // 实际图片张数

		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        flowIndicator.setCircleCount(dm.widthPixels, adData.data.size());//设置小圆点位置
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setTimeSpan(5000); 
        viewFlow.setSelection(0); // 设置初始位置 
        
        // Auto-play starts only with two or more ads, so a single ad stays still.
        if (adData.data.size() > 1) 
            viewFlow.startAutoFlowTimer(); // 启动自动播放 
		
	}
	

	/** 加载监听******************************************* */
	public void onClick_btn(View view) {
		// Each radio button sets its typeId, drops the old housingData and reloads both the list
		// and the ads for that type; any other view id does nothing.
		switch (view.getId()) {
		case R.id.radio_btn_one:
			typeId ="0";
			housingData =null;//清空旧数据
			loadHousingList();//添加数据
			requestTopBusiness();
			break;
		case R.id.radio_btn_two:
			typeId ="1";
			housingData =null;
			loadHousingList();
			requestTopBusiness();
			break;
		case R.id.radio_btn_three:
			typeId ="2";
			housingData =null;
			loadHousingList();
			requestTopBusiness();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		
		pullRefreshView.setOnPullRefreshListener(new HousingRefreshListener(this));
		listView.setOnItemClickListener(new HousingItemClickListener(this));
		returnButton.setOnClickListener(new HousingCloseListener(this));
		headServiceButton.setOnClickListener(new HousingPostClickListener(this));
		// The activity is its own load-more listener, so ZDevListView calls doLoadMoreData on this
		// object.
		listView.setOnLoadMoreListener(this);
	}

	@Override
	public void doLoadMoreData(ZDevListView view) {
		//加载下一页
		pageNumber=pageNumber+1;
		new HousingTransactionsLoader(this).execute();
	}

}
