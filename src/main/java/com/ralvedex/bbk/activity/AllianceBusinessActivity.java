/*
 * Shows nearby merchants, starting with a single location fix. initData shows a locating dialog
 * and starts the Baidu location client. The first non-null result stops the client and stores the
 * point in latitude, longitude and the shared AppContext currentLatLng. It then sends
 * LOCATION_SUCCESS to a handler built from this activity. buildPages lays convenience.data out as
 * ViewPager pages of four-column grids with eight items each. loadShopTypes and refresh start load
 * tasks that receive the activity and share its package-visible state, such as convenience,
 * adapter, shopTypeId, pageNumber and pageSize.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ConvenienceGridAdapter;
import com.ralvedex.bbk.adapter.ViewPagerAdapter;
import com.ralvedex.bbk.adapter.ShopListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.ralvedex.bbk.bean.BBKConvenienceDetail;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边商家界面
 */
public class AllianceBusinessActivity extends ZDevActivity{
	
	@BindID(viewId=R.id.head_return)
	private Button returnButton;
	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	@BindID(viewId=R.id.head_service)
	private ImageButton serviceButton;
	@BindID(viewId=R.id.alliance_list)
	ZDevListView allianceList;
	@BindID(viewId=R.id.seek_list)
	private ZDevListView seekList;
	@BindID(viewId=R.id.myviewpager)
	private ViewPager viewPager;
	BBKConvenience convenience;
	private ViewPagerAdapter pagerAdapter;
	private List<GridView> gridViews;
	@BindID(viewId=R.id.line_layout)
	private LinearLayout lineLayout;
	@BindID(viewId=R.id.seek_btn)
	private ImageButton seekButton;
	@BindID(viewId=R.id.seek_text)
	private TextView seekText;
	@BindID(viewId=R.id.alliance_cotent)
	private LinearLayout allianceContent;
	/**
	 * Bound to the same view id as seekList, so both fields refer to one view.
	 */
	@BindID(viewId=R.id.seek_list)
	private ZDevListView seekListView;
	private LocationClient locationClient;
	private AllianceLocationListener locationListener;
	BBKConvenienceDetail detail;

	/**
	 * Updated by AlliancePageChangeListener each time the pager settles on a page.
	 */
	private int currentPage = 0;// 下标从0开始
	ShopListAdapter adapter = null;
	String shopTypeId = null;
	Dialog locatingDialog = null;
	int pageSize = 20;
	/**
	 * Starts at 1 and is put back to 1 by refresh; pageSize stays 20 here.
	 */
	int pageNumber = 1;
	protected double longitude;
	protected double latitude;

	@Override
	public int getLayoutId() {
		return R.layout.activity_alliance_business;
	}

	@Override
	public void initData() {
		serviceButton.setVisibility(View.GONE); //隐藏右侧按钮
		titleText.setText("周边商家");//标题
		locatingDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在定位").getDialog();
		locatingDialog.show();
		startLocation();
	}

	/**
	 * 制作分页信息
	 */
	public void buildPages() {
		// Needs convenience to be set first. For example, 17 items gives 17 / 8.0 = 2.125, rounded
		// up to 3 pages, and 0 items gives no pages.
		int pageCount = (int) Math.ceil(convenience.data.size() / 8.0f);
		gridViews = new ArrayList<>();
		for (int i = 0; i < pageCount; i++) {
			ScrollGridView gridView = new ScrollGridView(this);
			gridView.setGravity(Gravity.CENTER);
			gridView.setClickable(true);		// 点击条目响应事件
			gridView.setFocusable(true);		//获取焦点
			gridView.setSelector(R.color.list_normal);	// 点击条目布局颜色
			gridView.setPadding(0, 15, 0, 0);			// 设置条目内边距
			gridView.setNumColumns(4);
			gridView.setVerticalSpacing(20); 			// 设置项与项上下间距
			// Every adapter gets the whole list together with its page index i, so each grid picks
			// out its own slice of eight items.
			gridView.setAdapter(new ConvenienceGridAdapter(this, convenience.data, i));
			gridView.setOnItemClickListener(new AllianceBusinessTypeClickListener(this));
			gridViews.add(gridView);
		}

		viewPager.setOnPageChangeListener(new AlliancePageChangeListener()); // 设置滑动监听
		// The grids are copied into a new List of View, which is the type the pager adapter is
		// built from.
		pagerAdapter = new ViewPagerAdapter(new ArrayList<View>(gridViews));
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new AllianceBusinessCloseListener(this));// 返回键监听
		allianceList.setOnLoadMoreListener(new AllianceBusinessLoadMoreListener(this));// 加载监听
		allianceList.setOnItemClickListener(new AllianceBusinessShopClickListener(this));// 点击监听
	}
	
	final void loadShopTypes() {
		new AllianceBusinessTypeLoadTask(this).execute();
	}

	final void refresh() {
		// The page counter is reset before the task starts, so a refresh always loads from the
		// first page again.
		pageNumber = 1;
		new AllianceBusinessShopLoadTask(this).execute();
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationListener = new AllianceLocationListener();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); 	// 打开gps，使用前提是手机开启了gps
		// Results come back as bd09ll, so latitude, longitude and the shared AppContext currentLatLng use
		// that coordinate system.
		option.setCoorType("bd09ll");
		// The interval is 1,000,000 ms (about 16 minutes). The listener stops the client after the
		// first result, so normally only one fix arrives.
		option.setScanSpan(1000000); // 定位间隔很长，收到结果后即停止定位
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	@Override
	protected void onDestroy() {
		// The location listener may already have stopped the client and set it to null, so this
		// check keeps onDestroy from stopping it a second time.
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
			locationClient = null;
		}
		super.onDestroy();
	}

	public class AllianceLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null result is ignored and the client keeps running, so the locating dialog stays
			// up until a real fix arrives.
			if (location != null) {
				locationClient.stop();
				locationClient.unRegisterLocationListener(locationListener);
				// Setting the field to null is what lets onDestroy skip cleanup after a successful
				// fix.
				locationClient = null;
				LatLng point = new LatLng(location.getLatitude(),
						location.getLongitude());
				((AppContext) AppContext.getInstance()).currentLatLng = point;
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Any follow-up work after a fix is left to the handler; this callback only
				// records the coordinates.
				handler.sendEmptyMessage(LOCATION_SUCCESS);
			}
		}

		public void onLocationIgnored(BDLocation location) {
		}
	}

	/**
	 * Message code sent to the handler once latitude and longitude hold a fix.
	 */
	static final int LOCATION_SUCCESS = 200;
	/**
	 * Created when the activity object is constructed, so it already exists before startLocation
	 * can deliver a result.
	 */
	private Handler handler = new AllianceBusinessHandler(this);
	//----------------------- 内部类 ------------------
	
	
	class AlliancePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 视图滑动的监听
		}

		@Override
		public void onPageSelected(int position) {// 当前currentPage页
			// currentPage is zero-based, so the first grid page logs as 0.
			currentPage = position;
			Log.i("TAG", "当前在第" + currentPage + "页");
		}

	}


}
