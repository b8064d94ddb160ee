/*
 * Builds the life-services home tab: a header layout holding service buttons and an advertisement
 * carousel is inflated and attached on top of a pull-to-refresh list. initViews gives each button
 * and list row a listener constructed with this fragment. It shows any slides cached under the
 * "life" key at once, then starts LifeSlideLoader and LifeNewsLoader to fetch fresh slides and
 * list data. Fields such as adList, friends and friendsAdapter are package-private, so
 * same-package loaders and listeners handed this fragment can reach them. setupViewFlow rebuilds
 * the carousel from whatever adList holds when it is called.
 */
package com.ralvedex.bbk.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.ForumListAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.fragment.ZDevFragment;

import java.util.ArrayList;

/**
 * 首页-生活服务
 * 
 */
public class BBKLifeFragment extends ZDevFragment {

	// 生活服务头部布局
	private LinearLayout headView;
	// 查询水电气电梯费
	private Button lifeQueryBtn;
	// 邻里圈
	private Button friendBtn;
	// 推荐广告
	private ViewFlow viewFlow;
	// 推荐广告指示器
	private CircleFlowIndicator flowIndicator;
	// 生活便利
	private Button convenienceBtn;
	// 商家联盟
	private Button businessesBtn;
	// 社区活动
	private Button commActiveBtn;
	// 刷新数据
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	/**
	 * Bound from the fragment layout, not the header; initViews dereferences it to add the header,
	 * so it has to be bound before initViews runs.
	 */
	@BindID(viewId = R.id.new_listView)
	ZDevListView newListView;
	// 物业通知
	private Button wuyeInformBtn;
	
	Advertisement advertisement;
	ArrayList<Advertisement.Data> adList;
	
	
	BBKFriends friends = null;
	ForumListAdapter friendsAdapter = null;
	
	String lifeId = "1141793407977800";
	/**
	 * 轮播图片Adapter
	 */
	private AdvertisementAdapter3 viewFlowAdapter = null;

	/**
	 * 第一个函数，必须实现
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_life;
	}

	@Override
	public void initViews() {
		// 加载布局文件
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the header has no parent until it is added to the list;
		// every header widget below is therefore looked up on headView rather than on the
		// fragment's view.
		headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.life_head,null);
		lifeQueryBtn = (Button) headView.findViewById(R.id.life_query_btn);
		friendBtn = (Button) headView.findViewById(R.id.friend_btn);
		viewFlow = (ViewFlow) headView.findViewById(R.id.main_viewflow);
		flowIndicator = (CircleFlowIndicator) headView
				.findViewById(R.id.main_viewflowindic);
		convenienceBtn = (Button) headView.findViewById(R.id.convenience_btn);
		businessesBtn = (Button) headView.findViewById(R.id.businesses_btn);
		commActiveBtn = (Button) headView.findViewById(R.id.comm_active_btn);
		wuyeInformBtn = (Button) headView.findViewById(R.id.wuye_inform);

		// The header is attached here, before either loader is started, so the carousel and
		// buttons sit above whatever rows the list later receives.
		newListView.addHeaderView(headView);
		/* 点击查询水电气电梯费 */
		lifeQueryBtn.setOnClickListener(new LifeQueryClickListener(this));

		/* 点击邻里圈 */
		friendBtn.setOnClickListener(new BBKLifeCircleClick(this));

		/* 点击生活便利 */
		convenienceBtn.setOnClickListener(new OpenSelectCateListener(this));

		/* 点击商家联盟 */
		businessesBtn
				.setOnClickListener(new OpenAllianceBusinessListener(this));

		/* 点击社区活动 */
		commActiveBtn.setOnClickListener(new OpenCommActiveFlowListener(this));

		/* 点击物业通知 */
		wuyeInformBtn.setOnClickListener(new OpenOrderServiceListener(this));

		/* 邻里圈列表item点击 */
		newListView
				.setOnItemClickListener(new OpenCircleOfFriendsListener(this));

		// 读取缓存的滚动图片
		advertisement = (Advertisement) ZDevCaches.getInstance(getActivity(), "slideCache").getAsObject("life");
			

		// Cached slides are shown only when the cache holds at least one entry, so this path never
		// hands setupViewFlow a null or empty adList; a missing or empty cache leaves the carousel
		// unset here.
		if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adList = advertisement.data;
			setupViewFlow();
		}

		// 请求服务器,加载服务器滚动图片
		loadAdvertisements();
		// 请求服务器,加载列表数据
		loadFriends();

	}

	/**
	 * 刷新邻里圈(刷新列表)数据
	 */
	private void loadFriends() {
		// Builds a fresh loader on every call rather than reusing one.
		new LifeNewsLoader(this).execute();
	}

	/**
	 * 加载广告图片
	 */
	private void loadAdvertisements() {
		LifeSlideLoader slideLoader = new LifeSlideLoader(this);
		slideLoader.execute();
	}

	/**
	 * 第二个函数，可空
	 */
	@Override
	public void setListeners() {
		// Pull-to-refresh is wired here, separately from the button listeners set in initViews.
		pullRefreshView.setOnPullRefreshListener(new LifeRefreshListener(this));

	}

	/**
	 * 展示ViewFlow 因为广告可能更新，所以有可能会调用多次
	 */
	final void setupViewFlow() {
		// 设置适配器
		viewFlowAdapter = new AdvertisementAdapter3(getActivity(), adList);
		viewFlow.setAdapter(viewFlowAdapter);
		// Side buffer and indicator both follow the ad count: three ads give a buffer of 3 and
		// three circles laid out across the screen width read below.
		viewFlow.setmSideBuffer(adList.size());
		// 设置指示器
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the default display's metrics to get the width in pixels for the indicator.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, adList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		// 设置参数
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);

		// Each call makes a new adapter and resets the selection to the first slide, so rerunning
		// after adList is replaced swaps in the new slides; with one ad the carousel stays still,
		// and auto-flow starts only from two ads up.
		if (adList.size() > 1)
			viewFlow.startAutoFlowTimer();
	}

}
