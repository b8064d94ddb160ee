/*
 * Saves the logged-in user's server response in encrypted form through ActivityListPage
 * preferences. It rebuilds a UserInfo from that response on demand and caches the result in a
 * static field. save encrypts the whole JSON response with a key built once from
 * MDNativeKeyUtil.randomHexSuffix plus the current compact date, and stores that key under its own
 * preference. load reads both values, decrypts them and parses the "bizobj" object. Each save that
 * writes to storage also clears the cache, so the next load reads storage again.
 */
package com.dalretec.miaodou.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.common.util.ActivityListPage;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息，加密保存在本地，并缓存在内存中。
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = -9074516287065236255L;

	/**
     * 静态缓存的实例
     */
	private static volatile UserInfo instance = null;
	
	/**
	 * 用户信息
	 */
	private static final String USER_INFO_PREF = "md_user_info";
	
	/**
	 * 用户信息的密钥
	 */
	private static final String USER_INFO_KEY_PREF = "md_user_info_key";
    
	private String userId;
	private String mobile;
	private String mac;
	private String addTime;
	private String updateTime;
	private String token;
	
	public String getUserId() {
		return userId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getMac() {
		return mac;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getToken() {
		return token;
	}
	
	
	/**
	 * 保存用户
	 */
	public static void save(Context context, JSONObject data) {
		// Null data blanks only the encrypted data; the key preference stays, so a later save
		// reuses it.
		if (data == null) {
			instance = null;
			ActivityListPage.putString(context, USER_INFO_PREF, "");
		} else {
			//只保存返回结果正常的数据
			if ((AppUtil.getIntOrDefault(AppUtil.getJsonObject(data, "status"), "error_code", -1) == 0)) {
				String key = ActivityListPage.getString(context, USER_INFO_KEY_PREF, "");
				if (TextUtils.isEmpty(key)) {
					// The key is created only when none is stored, and every later save reuses it.
					key = MDNativeKeyUtil.randomHexSuffix() + DateUtil.formatDate(new Date(), DateUtil.COMPACT_DATE_FORMAT);
					ActivityListPage.putString(context, USER_INFO_KEY_PREF, key);
				}
				
				//加密
				String encode = NativeCryptUtil.encrypt(key, data.toString());
				ActivityListPage.putString(context, USER_INFO_PREF, encode);
				instance = null;
			}
		}
	}
	
	/**
	 * 加载用户
	 */
	public static UserInfo load(Context context) {
		if (UserInfo.instance != null) {
			return UserInfo.instance;
		}
		
		//Encryption key.
		String key = ActivityListPage.getString(context, USER_INFO_KEY_PREF, "");
		
		//Encrypted data.
		String value = ActivityListPage.getString(context, USER_INFO_PREF, "");
		// If either the key or the data is missing, there is no stored user, and null is returned
		// without trying to decrypt.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			instance = null;
			return instance;
		}
		
		//从存储中把用户解析出来。
		try {
			//解密
			value = NativeCryptUtil.decrypt(key, value);
			// parseUserInfo returns null when the stored status error_code is not 0, and in that
			// case instance stays null.
			instance = parseUserInfo(new JSONObject(value));
			return instance;
		} catch (JSONException e) {
			// A JSON parse failure falls through and returns instance without changing it.
			e.printStackTrace();
		}
		return instance;
	}
	

	/**
	 * 解析用户
	 */
	private static UserInfo parseUserInfo(JSONObject data) {
		// Uses the same error_code check as save, so only responses that save accepted turn into a
		// UserInfo.
		if ((AppUtil.getIntOrDefault(AppUtil.getJsonObject(data, "status"), "error_code", -1) == 0)) {
			JSONObject bizobj = AppUtil.getJsonObject(data, "bizobj");
			UserInfo userInfo = new UserInfo();
			userInfo.userId = AppUtil.getString(bizobj, "user_id");
			userInfo.mobile = AppUtil.getString(bizobj, "mobile");
			userInfo.mac = AppUtil.getString(bizobj, "mac");
			userInfo.addTime  = AppUtil.getString(bizobj, "add_time");
			userInfo.updateTime = AppUtil.getString(bizobj, "upadte_time");
			userInfo.token = AppUtil.getString(bizobj, "token");
			return userInfo;
		}
		return null;
	}
}
