/*
 * Builds the settings tab: a slide carousel, a push-notification switch, and rows for logout,
 * password, feedback, about, update check and cache clearing, each given a listener constructed
 * with this fragment. initViews shows slides cached under the "main" key of slideCache, the same
 * entry BBKMainFragment reads. It then starts SettingLoadTask and sets the switch from the saved
 * "isClose" preference. setupViewFlow can be rerun whenever adList is replaced.
 */
package com.ralvedex.bbk.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.MySlipSwitch;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;

import java.util.ArrayList;

/**
 * 设置fragment
 * 
 * 
 */
public class BBKSettringFragment extends ZDevFragment {
	/**
	 * 注销登陆实现
	 */
	@BindID(viewId = R.id.logout_btn)
	private Button logoutBtn;

	/**
	 * 接收推送开关
	 */
	@BindID(viewId = R.id.main_myslipswitch)
	private MySlipSwitch slipSwitch;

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
	
	Advertisement advertisement;
	ArrayList<Advertisement.Data> adList;

	/**
	 * 意见反馈
	 */
	@BindID(viewId = R.id.my_complaint)
	private LinearLayout complaintLayout;
	/**
	 * 关于我们
	 */
	@BindID(viewId = R.id.guanyu_btn)
	private LinearLayout aboutLayout;
	/**
	 * 检查更新
	 */
	@BindID(viewId = R.id.ll_update)
	private LinearLayout updateLayout;

	/**
	 * 清理缓存
	 */
	@BindID(viewId = R.id.clear_cache_ll)
	private LinearLayout clearCacheLayout;

	/**
	 * 修改密码实现
	 */
	@BindID(viewId = R.id.chpassword_btn)
	private LinearLayout changePasswordLayout;
	/**
	 * 设置Id
	 */
	String settingId = "1141857144700000";
	/**
	 * 轮播图片Adapter
	 */
	private AdvertisementAdapter3 viewFlowAdapter = null;
	/**
	 * 第一个函数，必须实现
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting;
	}
	
	@Override
	public void initViews() {
		// 读取缓存的滚动图片
		advertisement = (Advertisement) ZDevCaches.getInstance(getActivity(),"slideCache").getAsObject("main");
			

		// Only a non-empty cached list is passed on, since setupViewFlow needs adList non-null.
		if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adList = advertisement.data;
			setupViewFlow();
		}
		
		//加载广告图片
		loadData();
		
		// 添加开关
		SharedPreferences settings = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		// A stored 1, or no stored value since the default is 1, turns the switch on; any other
		// value, e.g. 0, turns it off.
		int pushCheckState = settings.getInt("isClose", 1);
		Log.i("TAG", pushCheckState+"");
		if (pushCheckState == 1) {
			slipSwitch.setSwitchState(true);
		} else {
			slipSwitch.setSwitchState(false);
		}

	}

	/**
	 * 加载广告图片
	 */
	private void loadData() {
		// Each call constructs and executes a new SettingLoadTask.
		SettingLoadTask slideLoader = new SettingLoadTask(this);
		slideLoader.execute();
	}

	/**
	 * 第二个函数，可空
	 */
	@Override
	public void setListeners() {
		/**
		 * 注销登陆响应事件
		 */
		logoutBtn.setOnClickListener(new LogoutConfirmClickListener(this));
		/**
		 * 消息推送响应
		 */
		slipSwitch.setOnSwitchListener(new PushSwitchListener(this));
		/**
		 * 检查更新响应
		 */
		updateLayout.setOnClickListener(new CheckUpdateClickListener(this));

		// Like the rows above, these listeners receive this fragment.
		complaintLayout.setOnClickListener(new EmptyClickListener(this));
		changePasswordLayout.setOnClickListener(new SettingsMyInforClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));

	}

	/**
	 * 展示ViewFlow 因为广告可能更新，所以有可能会调用多次
	 */
	final void setupViewFlow() {
		// 设置适配器
		viewFlowAdapter = new AdvertisementAdapter3(getActivity(), adList);
		viewFlow.setAdapter(viewFlowAdapter);
		// Buffer size and indicator circle count both equal the ad count, e.g. 2 ads give a buffer
		// of 2 and two circles across the screen width.
		viewFlow.setmSideBuffer(adList.size());
		// 设置指示器
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, adList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		// 设置参数
		viewFlow.setTimeSpan(5000);
		// Each call uses a new adapter and restarts at the first slide.
		viewFlow.setSelection(0);

		// With one ad the carousel stays still; auto-flow starts only from two ads up.
		if (adList.size() > 1)
			viewFlow.startAutoFlowTimer();
	}

}
