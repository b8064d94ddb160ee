/*
 * Logs a user in by mobile number and password, and loads a user's record by ID. Both methods post
 * a signed form and parse a JSON reply into BBKLoginTotal, returning null when isJson rejects the
 * reply.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户
 *
 */
public class UserApi {
	/**
	 * 用户登录
	 * @param mobileNo 用户手机号
	 * @param password 用户密码
	 * @return
	 */
	public BBKLoginTotal login(String mobileNo,String password) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("mobileNo", mobileNo);
		// The password goes into the map as given, so it is part of both the signed fields and the
		// posted form.
		params.put("password", password);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		// This is posted as a form, as loadUserInfo is, rather than sent by GET.
		String response = ZDevHttpUtil.postForm("http://api.community.example/xbyzhxq_api/regUser/login.htm", params);
		System.out.println("用户登录："+response);
		if(ZDevStringUtils.isJson(response)){ 
			return ZDevBeanUtils.jsonToBean(response, BBKLoginTotal.class);
		}
		return null;
	}
	
	/**
	 * 通过用户ID来加载用户信息
	 * @param userId
	 * @return
	 */
	public BBKLoginTotal loadUserInfo(String userId) {
		Map<String,String> params = new HashMap<String,String>();
		// userId is the only request field besides accessId and sign.
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET",params);
		params.put("sign",sign);
		String response = ZDevHttpUtil.postForm("http://api.community.example/xbyzhxq_api/regUser/findRegUserInfoByUserId.htm", params);
		if(ZDevStringUtils.isJson(response)){ 
			return ZDevBeanUtils.jsonToBean(response, BBKLoginTotal.class);
		}
		return null;
	}
}
