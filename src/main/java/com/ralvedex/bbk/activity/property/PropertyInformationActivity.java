/*
 * Shows a paged news list for one category, chosen by the intent's typeId, with an advertisement
 * carousel as the list header. initData sets the title, builds and shows a progress dialog,
 * inflates the header, and starts both the advertisement loader and the first news request.
 * initView attaches the back, item-click and load-more listeners. showAdvertisements binds adList
 * to the carousel.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.NewAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.New;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;

public class PropertyInformationActivity extends ZDevActivity{
	
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	
	String appKey = "YOUR_APP_KEY";
	
	String typeId;
	
	@BindID(viewId=R.id.activity_list)
	ZDevListView listView;
	
	/**广告列表**/
	private ViewFlow viewFlow ;
	/**图片列表指示器**/
	private CircleFlowIndicator flowIndicator ;
	/**广告轮播适配器**/
	private AdvertisementAdapter3 flowAdapter = null;
	/**广告数据实体**/
	Advertisement advertisement;
	ArrayList<Advertisement.Data> adList;
	LinearLayout headerView;
	/**加载数据对话框**/
	Dialog progressDialog;
	
	New news;
	
	NewAdapter newsAdapter = null;
	
	/**
	 * Starts at 1 and is sent as pageNumbers by requestNews; each call sends whatever value it
	 * holds at that moment.
	 */
	int pageNumber = 1;
	@Override
	public int getLayoutId() {
		return R.layout.activity_propetyinfo;
	}

	@Override
	public void initData() {
		
		typeId = this.getIntent().getStringExtra("typeId");
		
		// Integer.parseInt throws NumberFormatException when typeId is missing or not numeric. A
		// number outside 0 to 3 leaves the title unchanged.
		switch (Integer.parseInt(typeId)) {
		case 0:
			titleView.setText("行业动态");
			break;

		case 1:
			titleView.setText("政策法规");
			break;
		case 2:
			titleView.setText("招标信息");
			break;
		case 3:
			titleView.setText("通知公告");
			break;
		default:
			break;
		}
		
		// The dialog cannot be dismissed by touching outside it, so only code that calls dismiss
		// closes it.
		progressDialog = new DialogBuildUtils(this,DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		headerView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.advertisement,null);
		viewFlow = (ViewFlow) headerView.findViewById(R.id.main_viewflow);
		flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.main_viewflowindic);
		
		// Adding the inflated header here puts the carousel above the news rows as the list's
		// first item.
		listView.addHeaderView(headerView);
		
		
		// The dialog is shown before both loads start, and this method never dismisses it; closing
		// it is left to the code that handles the replies.
		progressDialog.show();
		
		loadAdvertisements();
		requestNews();
		
	}
	/**
	 * Builds a GET request with a fixed page size of 20, the current pageNumber and the typeId,
	 * adds a signature, and sends the reply to PropertyInformationResponseListener.
	 */
	private void requestNews() {
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://www.community.example/xbyzhxq_api/news/findNewsInfoByPage.htm");

		request.addParam("accessId","YOUR_ACCESS_ID");
		request.addParam("countPerPages","20");
		request.addParam("pageNumbers",""+pageNumber);
		request.addParam("typeId", typeId);
		request.addSign("YOUR_SIGN_SECRET");
		request.send(new PropertyInformationResponseListener(this));
	}
	

	@Override
	public void initView() {
		
		returnButton.setOnClickListener(new PropertyInformationBackClickListener(this));
		
		listView.setOnItemClickListener(new PropertyInformationItemClickListener(this));
		
		listView.setOnLoadMoreListener(new PropertyInformationLoadMoreListener(this));
	}
	
	private void loadAdvertisements() {
		new PropertyInfoLoader(this).execute();
	}
	/**
	 * 根据数据渲染控件
	 */
	final void showAdvertisements() {
		// adList must be non-null here, because its size drives the side buffer, the indicator
		// count and the timer check.
		flowAdapter=new AdvertisementAdapter3(this,adList);
		viewFlow.setAdapter(flowAdapter);
		viewFlow.setmSideBuffer(adList.size());
		// 得到屏幕的信息
		DisplayMetrics metrics = new DisplayMetrics();
		// The screen width in pixels is read so that the indicator can lay out its dots against
		// it.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels,adList.size()); // 底部原点个数
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000);// 时间间隔
		viewFlow.setSelection(0);
		// Auto-scrolling every 5000 ms starts only with two or more ads. A single ad, or an empty
		// list, stays still.
		if (adList.size() > 1) {
			viewFlow.startAutoFlowTimer();
		}
	}
}
