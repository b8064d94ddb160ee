/*
 * Handles the account side of the same service. It looks up cities, buildings and units for
 * address selection, requests a registration code, registers directly or with an invitation code,
 * recovers a password and loads a user's details. Each method builds its own parameter map, adds
 * the access id, and signs the map last. It then sends the map through ZDevHttpUtil and parses a
 * non-empty reply with ZDevBeanUtils.jsonToBean, returning null otherwise. The class holds no
 * state, so calls are independent; the three lookups use getText, while the code, registration,
 * password and user-info calls use postForm.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKRegisterSqTotal;
import com.ralvedex.bbk.bean.BBKRegisterTotal;
import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 用户信息及用户注册
 * 
 *
 */
public class RegisterApi 
{
	/**
	 * 获取城市列表
	 * @param countPerPage 每页数量
	 * @param pageNumber 页码
	 * 
	 * @return
	 */
	public BBKRegisterTotal getCities(String countPerPage,String pageNumber)
	{
		Map<String, String> params = new HashMap<String, String>();
		// Paging values arrive as strings and are sent as given, with no parsing or range check;
		// the order of puts does not matter, since a HashMap does not keep insertion order.
		params.put("pageNumbers", pageNumber);
		params.put("countPerPages", countPerPage);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/params/findAllCity.htm", params);
		Log.d("regist2", "城市列表:"+result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// A non-empty reply is parsed as BBKRegisterTotal; anything else falls through to
			// return null.
			return ZDevBeanUtils.jsonToBean(result, BBKRegisterTotal.class);
		}
		return null;
	}
	
	
	
	/**
	 * 单元列表接口
	 * @param buildingId 楼栋id
	 * @return
	 */
	public BBKRegisterUnitTotal getUnits(String buildingId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Units are looked up by building id, sent to findHouseListByCity, and parsed as
		// BBKRegisterUnitTotal.
		params.put("buildingId", buildingId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/params/findHouseListByCity.htm", params);
		System.out.println("单元"+result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKRegisterUnitTotal.class);
		}
		return null;
	}
	
	/**
	 * 获取社区接口
	 * @param cityId 城市id
	 * @return
	 */
	public BBKRegisterSqTotal getBuildings(String cityId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// The city id is the only filter; the reply from findBuildingListByCity is parsed as
		// BBKRegisterSqTotal.
		params.put("cityId", cityId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/params/findBuildingListByCity.htm", params);
		System.out.println("社区"+result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKRegisterSqTotal.class);
		}
		return null;
	}
	
	
	/**
	 * 注册
	 * @param password 密码
	 * @param mobileNo 手机号码
	 * @param numberId 门牌号
	 * @param regUserName 用户名
	 * @param validateCode 验证码
	 * @param nickName 昵称
	 * @param userTypeId 用户类型
	 * @param invitationCode 邀请码
	 * 
	 * @return
	 */
	public BBKLoginTotal register(String password,String mobileNo,String numberId,String regUserName,String validateCode,String nickName,String userTypeId,String invitationCode)
	{
		BBKLoginTotal loginTotal = null;
		Map<String, String> params = new HashMap<String, String>();
		// Every field is put unconditionally, invitationCode included; a HashMap accepts null
		// values, so no key is dropped even when the caller has nothing for it.
		params.put("mobileNo", mobileNo);
		params.put("numberId", numberId);
		params.put("regUserName", regUserName);
		params.put("nickName", nickName);
		params.put("validateCode", validateCode);
		params.put("password", password);
		params.put("userTypeId", userTypeId);
		params.put("invitationCode", invitationCode);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		// Registration is posted with postForm, and a non-empty reply is returned directly as a
		// BBKLoginTotal.
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/regUser.htm", params);
		System.out.println("注册："+result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKLoginTotal.class);
			
		}
		return loginTotal;
	}
	
	/**
	 * 发送验证码
	 * 
	 * @param mobileNo 手机
	 * @return
	 */
	public BBKPaketannahme sendRegisterCode(String mobileNo){
		Map<String, String> params = new HashMap<String, String>();
		// Only the mobile number is sent; the reply is parsed as BBKPaketannahme, the same result
		// bean findPassword returns.
		params.put("mobileNo", mobileNo);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/createRegCode.htm",params);
		Log.e("apidebug",result+"");
		if (ZDevStringUtils.isNotEmpty(result))
		{
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		}
		return null;
	}

	/**
	 * 找回密码
	 * 
	 * @param mobileNo
	 * @return
	 */
	public BBKPaketannahme findPassword(String mobileNo) {
		Map<String, String> params = new HashMap<String, String>();
		// Password recovery sends just the mobile number, with no code or new password in the
		// request.
		params.put("mobileNo", mobileNo);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/findPassword.htm",params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		
		}
		return null;
	}

	/**
	 * 邀请码注册
	 * 
	 * @param invitationCode
	 *            邀请码
	 * @param mobileNo
	 *            手机号码
	 * @param password
	 *            密码
	 * @param validateCode
	 *            验证码
	 * @param userTypeId
	 *            用户类型
	 * @return
	 */
	public BBKLoginTotal registerByInvitationCode(String invitationCode,String mobileNo, String password, String validateCode,String userTypeId) {
		
		Map<String, String> params = new HashMap<String, String>();
		// Unlike register, no numberId, regUserName or nickName is sent; the reply is still parsed
		// as BBKLoginTotal.
		params.put("mobileNo", mobileNo);
		params.put("invitationCode", invitationCode);
		params.put("validateCode", validateCode);
		params.put("userTypeId", userTypeId);
		params.put("password", password);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/invitationCodeReg.htm", params);
		
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKLoginTotal.class);
		}
		return null;
	}

	/**
	 * 根据用户id获取用户信息
	 * 
	 * @param userId 用户id
	 * @return
	 */
	public BBKLoginTotal getUserInfo(String userId) {
		Map<String, String> params = new HashMap<String, String>();
		// The user is selected by userId alone; the reply uses BBKLoginTotal, the same bean both
		// registration calls return.
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/findRegUserInfoByUserId.htm", params);
		Log.d("apidebug",result);
		if (ZDevStringUtils.isNotEmpty(result))
		{
			return ZDevBeanUtils.jsonToBean(result, BBKLoginTotal.class);
		}
		return null;
	}
}
