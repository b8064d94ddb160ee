/*
 * Drives the home tab: a pull-to-refresh scroll view holding an advertisement carousel, a notice
 * strip and a grid of property-service buttons. initViews first shows slides cached under the
 * "main" key, then starts MainSlideLoader and MainHeaderLoader. setListeners gives each button,
 * the notice strip and the scroll view's pull-to-refresh a listener constructed with this
 * fragment. The package-visible fields adList, inform and inforText, plus the public informBtn and
 * informLayout, are reachable from those same-package helpers, and setupViewFlow can be rerun
 * whenever adList is replaced.
 */
package com.ralvedex.bbk.fragment;

import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKInform;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshScrollView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;

import java.util.ArrayList;

public class BBKMainFragment extends ZDevFragment {

	/**
	 * 滚动ScrollView
	 */
	@BindID(viewId = R.id.pullRefreshScrollView)
	PullRefreshScrollView pullRefreshScrollView;
	/**
	 * 首页通知按钮
	 */
	@BindID(viewId = R.id.inform_btn)
	public Button informBtn;
	/**
	 * 首页通知布局
	 */
	@BindID(viewId = R.id.inform_linear)
	public LinearLayout informLayout;
	/**
	 * 部门电话
	 */
	@BindID(viewId = R.id.cell_phone)
	private Button cellPhoneBtn;
	/**
	 * 报修
	 */
	@BindID(viewId = R.id.repairs_btn)
	private Button repairsBtn;
	/**
	 * 投诉
	 */
	@BindID(viewId = R.id.complaint_btn)
	private Button complaintBtn;
	/**
	 * 物品借用
	 */
	@BindID(viewId = R.id.borrowGood_btn)
	private Button borrowGoodBtn;
	/**
	 * 邮件收发
	 */
	@BindID(viewId = R.id.ems_btn)
	private Button emsBtn;
	/**
	 * 首页滚动Scrollview
	 */
	ScrollView scrollView;
	
	Advertisement advertisement;

	/**
	 * 首页广告滚动
	 */
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	/**
	 * 首页广告图片指示器
	 */
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	
	ArrayList<Advertisement.Data> adList;

	/**
	 * 首页通知
	 */
	@BindID(viewId = R.id.infor_text)
	TextView inforText;
	
	BBKInform inform;
	
	/**
	 * 物业缴费
	 */
	@BindID(viewId = R.id.pass_btn)
	private Button passBtn;
	/**
	 * 房屋状况
	 */
	@BindID(viewId = R.id.hous_btn)
	private Button houseBtn;
	/**
	 * 账单管理
	 */
	@BindID(viewId = R.id.bill_btn)
	private Button billBtn;

	/**
	 * 首页Id
	 */
	String mainId = "1141788149430600";

	/**
	 * 轮播图片Adapter
	 */
	private AdvertisementAdapter3 viewFlowAdapter = null;

	/**
	 * 第一个函数，必须实现
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	public void initViews() {
		// 设置首页通知不可点击
		informLayout.setClickable(false);

		// 读取缓存的滚动图片

		advertisement = (Advertisement) ZDevCaches.getInstance(getActivity(),"slideCache").getAsObject("main");

		// Only a non-empty cached list reaches setupViewFlow, which needs adList non-null;
		// otherwise the carousel is left unset here.
		if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adList = advertisement.data;
			setupViewFlow();
		}

		// 请求服务器,加载服务器滚动图片
		loadAdvertisements();
		
		//加载首页通知
		loadInforms();
	}

	/**
	 * 加载广告图片
	 */
	private void loadAdvertisements() {
		MainSlideLoader slideLoader = new MainSlideLoader(this);
		slideLoader.execute();
	}

	/**
	 * 加载首页通知
	 */
	public void loadInforms() {
		MainHeaderLoader headerLoader = new MainHeaderLoader(this);
		headerLoader.execute();
	}

	/**
	 * 第二个函数，可空
	 */
	@Override
	public void setListeners() {
		/**
		 * 首页通知控件点击
		 */
		informBtn.setOnClickListener(new InformClickListener(this));
		/**
		 * 部门电话控件点击
		 */
		cellPhoneBtn.setOnClickListener(new DepartmentClickListener(this));
		/**
		 * 首页报修控件点击
		 */
		repairsBtn.setOnClickListener(new RepairsClickListener(this));
		/**
		 * 首页投诉控件点击
		 */
		complaintBtn.setOnClickListener(new ComplaintClickListener(this));
		/**
		 * 首页借用控件点击
		 */
		borrowGoodBtn.setOnClickListener(new BorrowGoodsClickListener(this));
		/**
		 * 邮件收发控件点击
		 */
		emsBtn.setOnClickListener(new EMSClickListener(this));
		/**
		 * 点击首页通知跳转控件点击
		 */
		informLayout.setOnClickListener(new OnlineBuyClickListener(this));
		/**
		 * 物业缴费
		 */
		passBtn.setOnClickListener(new PassClickListener(this));
		/**
		 * 房屋状况
		 */
		houseBtn.setOnClickListener(new HousingClickListener(this));
		/**
		 * 账单管理
		 */
		billBtn.setOnClickListener(new BillClickListener(this));
		/**
		 * 刷新
		 */
		pullRefreshScrollView
				.setOnPullRefreshListener(new MainRefreshListener(this));

	}

	/**
	 * 展示ViewFlow 因为广告可能更新，所以有可能会调用多次
	 */
	final void setupViewFlow() {
		// 设置适配器
		viewFlowAdapter = new AdvertisementAdapter3(getActivity(), adList);
		viewFlow.setAdapter(viewFlowAdapter);
		// The side buffer equals the ad count, e.g. four ads give a buffer of 4.
		viewFlow.setmSideBuffer(adList.size());
		// 设置指示器
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator gets the screen width in pixels and the same count, so it draws one circle
		// per ad.
		flowIndicator.setCircleCount(dm.widthPixels, adList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		// 设置参数
		viewFlow.setTimeSpan(5000);
		// Every call restarts at the first slide and uses a new adapter, so a refreshed adList
		// replaces the old slides.
		viewFlow.setSelection(0);

		// A single ad is shown without the auto-flow timer; two or more start it.
		if (adList.size() > 1)
			viewFlow.startAutoFlowTimer();
	}

	
}
