package com.ralvedex.bbk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.lanrilor.app.ZDevAppContext;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevFileUtils;
import com.lanrilor.util.ZDevStringUtils;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.ralvedex.bbk.bean.BBKLoginUserHouse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局application
 * <p>
 * Holds the logged-in user and the current house (whose cellId is the current community). Both
 * are saved through PreferenceStore, so a restarted process gets them back in onCreate.
 * Obtain it with {@code (AppContext) AppContext.getInstance()}.
 */
public class AppContext extends ZDevAppContext {

	// PreferenceStore keys
	private static final String KEY_LOGIN_USER = "loginUser";
	private static final String KEY_CURRENT_HOUSE = "currentHouse";
	/** The logged-in user's door keys, cached by MainKeyInfoResponseListener and PushPlateSeeResponseListener. */
	private static final String KEY_DOOR_KEYS = "keyinfo";

	/** Preferences where HouseSwitchClickListener remembers the house each user chose, keyed by regUserId. */
	private static final String USER_HOUSE_PREFS = "userHouse";

	/** 当前登录用户; null when nobody is logged in. */
	public BBKLoginTotal.Data loginUser;

	/** 当前房产 (and with its cellId the current community); null when nobody is logged in. */
	public BBKLoginUserHouse currentHouse;

	/** 最近一次定位的位置 (bd09ll) */
	public LatLng currentLatLng;

	/** Screens of the goods and order flow; OrderListExitListener finishes them all at once. */
	public List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		restoreLoginData();
	}

	/**
	 * 保存登录用户. Also used to save changes made to loginUser itself. The current house is kept
	 * when it is still one of the user's houses; otherwise the house this user last chose is
	 * taken, else the first verified house, else the first house.
	 */
	public void saveLoginData(BBKLoginTotal.Data user) {
		BBKLoginUserHouse preferred = null;
		if (loginUser != null && user != null && TextUtils.equals(loginUser.regUserId, user.regUserId)) {
			preferred = currentHouse;
		}
		loginUser = user;
		currentHouse = chooseHouse(user, preferred);

		PreferenceStore.saveString(this, KEY_LOGIN_USER, ZDevBeanUtils.toJson(user));
		saveCurrentHouse();
	}

	/**
	 * 注销登录: forgets the user, the current house and the user's cached door keys.
	 */
	public void clearLoginData() {
		loginUser = null;
		currentHouse = null;
		PreferenceStore.remove(this, KEY_LOGIN_USER);
		PreferenceStore.remove(this, KEY_CURRENT_HOUSE);
		PreferenceStore.remove(this, KEY_DOOR_KEYS);
	}

	/**
	 * Called after currentHouse was replaced; saves it so that a restart keeps it.
	 */
	public void onHouseChanged() {
		saveCurrentHouse();
	}

	/**
	 * 清除缓存: the image cache, the cache folders and the cached door keys. The login data stays.
	 */
	public void clearCache() {
		ZImgLoaders.getInstance(this).clearCache();
		ZDevFileUtils.deleteFiles(getCacheDir().getAbsolutePath());
		File externalCacheDir = getExternalCacheDir();
		// 外部存储不可用时没有外部缓存目录
		if (externalCacheDir != null) {
			ZDevFileUtils.deleteFiles(externalCacheDir.getAbsolutePath());
		}
		PreferenceStore.remove(this, KEY_DOOR_KEYS);
	}

	private void saveCurrentHouse() {
		if (currentHouse == null) {
			PreferenceStore.remove(this, KEY_CURRENT_HOUSE);
		} else {
			PreferenceStore.saveString(this, KEY_CURRENT_HOUSE, ZDevBeanUtils.toJson(currentHouse));
		}
	}

	/**
	 * Reads back what saveLoginData and onHouseChanged stored. Stored text that no longer parses
	 * is treated as not logged in.
	 */
	private void restoreLoginData() {
		String userJson = PreferenceStore.getString(this, KEY_LOGIN_USER);
		if (ZDevStringUtils.isEmpty(userJson)) {
			return;
		}
		BBKLoginTotal.Data user = ZDevBeanUtils.jsonToBean(userJson, BBKLoginTotal.Data.class);
		if (user == null) {
			clearLoginData();
			return;
		}
		loginUser = user;

		String houseJson = PreferenceStore.getString(this, KEY_CURRENT_HOUSE);
		BBKLoginUserHouse house = null;
		if (!ZDevStringUtils.isEmpty(houseJson)) {
			house = ZDevBeanUtils.jsonToBean(houseJson, BBKLoginUserHouse.class);
		}
		currentHouse = house != null ? house : chooseHouse(user, null);
	}

	private BBKLoginUserHouse chooseHouse(BBKLoginTotal.Data user, BBKLoginUserHouse preferred) {
		if (user == null || user.rhUserHouseList == null || user.rhUserHouseList.isEmpty()) {
			return null;
		}
		List<BBKLoginUserHouse> houses = user.rhUserHouseList;
		if (preferred == null) {
			preferred = readChosenHouse(user.regUserId);
		}
		if (preferred != null) {
			for (BBKLoginUserHouse house : houses) {
				// The same house is the one with the same numberId, as in HouseSwitchAdapter.
				if (TextUtils.equals(house.numberId, preferred.numberId)) {
					return house;
				}
			}
		}
		for (BBKLoginUserHouse house : houses) {
			if (house.userStateId == 1) {
				return house;
			}
		}
		return houses.get(0);
	}

	/**
	 * The house this user last made current in the house switcher, or null.
	 */
	private BBKLoginUserHouse readChosenHouse(String regUserId) {
		if (regUserId == null) {
			return null;
		}
		SharedPreferences prefs = getSharedPreferences(USER_HOUSE_PREFS, Context.MODE_PRIVATE);
		String json = prefs.getString(regUserId, null);
		if (ZDevStringUtils.isEmpty(json)) {
			return null;
		}
		return ZDevBeanUtils.jsonToBean(json, BBKLoginUserHouse.class);
	}
}
