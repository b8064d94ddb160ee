/*
 * Settings screen with a push-notification switch restored from the "setting" preferences and a
 * version line built from the package's versionName. It also has rows for house members, orders,
 * cache clearing, feedback and updates. initData restores the switch state and version text.
 * initView hides the invite row and gives the back image, the switch and each remaining row a
 * listener that receives this activity.
 */
package com.ralvedex.bbk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.MySlipSwitch;

/**
 * 设置Activity
 */
public class SettingActivity extends ZDevFActivity {

	// 左上返回
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	// 标题
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleText;
	// 邀请好友
	@BindID(viewId = R.id.invite_btn)
	private LinearLayout inviteLayout;
	// 我的订单
	@BindID(viewId = R.id.my_order)
	private LinearLayout orderLayout;
	// 我的同户成员
	@BindID(viewId = R.id.house_family)
	private LinearLayout familyLayout;
	// 推送通知 slipSwitch
	@BindID(viewId = R.id.main_myslipswitch)
	private MySlipSwitch slipSwitch;

	// 清除缓存
	@BindID(viewId = R.id.clear_cache_ll)
	private LinearLayout clearCacheLayout;

	// 意见投诉
	@BindID(viewId = R.id.suggestion_btn)
	private LinearLayout suggestionLayout;

	// 版本升级
	@BindID(viewId = R.id.version_btn)
	private LinearLayout versionLayout;

	// 版本号
	@BindID(viewId = R.id.tv_setting_version)
	private TextView versionText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void initData() {
		backImage.setVisibility(View.VISIBLE);
		titleText.setText("设置");

		SharedPreferences sp = this.getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		// A missing "isClose" key defaults to 1, so the switch starts on; any other stored value
		// turns it off.
		int isclose = sp.getInt("isClose", 1);
		if (isclose == 1) {
			slipSwitch.setSwitchState(true);
		} else {
			slipSwitch.setSwitchState(false);
		}

		AppContext appContext = (AppContext) AppContext.getInstance();

		// Stays null if the lookup throws, which selects the version-less text below.
		PackageInfo packageInfo = null;
		try {
			// Looks up this app's own package; GET_UNINSTALLED_PACKAGES only widens which packages
			// the lookup can find.
			packageInfo = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version line is the app name plus versionName, or the name alone when no package
		// info was obtained.
		if (packageInfo == null)
			versionText.setText("示例家园@ExampleCo");
		else
			versionText.setText("示例家园" + packageInfo.versionName + "@ExampleCo");
	}

	@Override
	public void initView() {
		backImage.setOnClickListener(new SettingBackListener(this));
		inviteLayout.setVisibility(View.GONE);
		familyLayout.setOnClickListener(new SettingMyHouseListener(this));
		orderLayout.setOnClickListener(new SettingAddHouseListener(this));
		slipSwitch.setOnSwitchListener(new SettingPushSwitchListener(this));
		clearCacheLayout.setOnClickListener(new SettingClearCacheListener(this));
		suggestionLayout.setOnClickListener(new SettingSuggestionListener(this));
		versionLayout.setOnClickListener(new SettingUpdateListener(this));
	}
}
