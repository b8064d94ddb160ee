/*
 * Both methods page through notices from one push-info endpoint by GET, and they differ only in
 * that the second also sends a typeId filter. Each builds a string map, signs it with the secret
 * once all fields are in place, adds the sign, logs the raw reply and parses JSON into a
 * BBKInform. It returns null otherwise.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKInform;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 物业通知
 * 
 * 
 */
public class InformApi {

	/**
	 * 分页加载数据
	 * 
	 * @param countPerPages
	 *            每页数量
	 * @param pageNumbers
	 *            页号
	 * @param cellId
	 *            小区ID
	 * @param isCommittee
	 *            是否是物业或居委会
	 * @return
	 */
	public BBKInform loadInformPage(int countPerPages, int pageNumbers,
			String cellId, String isCommittee) {
		Map<String, String> params = new HashMap<String, String>();
		// The int becomes its decimal text, for example 20 becomes "20", because the map and the
		// signature take only strings.
		params.put("countPerPages", new StringBuilder(String
				.valueOf(countPerPages)).toString());
		params.put("pageNumbers",
				new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("cellId", cellId);
		params.put("isCommittee", isCommittee);
		params.put("accessId", "YOUR_ACCESS_ID");
		// A field put into the map after this call would still be sent, but the sign would not
		// cover it.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/push/findPushInfoByPage.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response, BBKInform.class);
		}
		return null;
	}

	/**
	 * 按物业通知的类型加载数据
	 * 
	 * @param countPerPages
	 *            每页数量
	 * @param pageNumbers
	 *            页号
	 * @param cellId
	 *            小区ID
	 * @param isCommittee
	 *            是否是物业或居委会
	 * @param typeId
	 *            通知类型
	 * @return
	 */
	public BBKInform loadInformPageByType(int countPerPages, int pageNumbers,
			String cellId, String isCommittee, String typeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", new StringBuilder(String
				.valueOf(countPerPages)).toString());
		params.put("pageNumbers",
				new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("cellId", cellId);
		params.put("isCommittee", isCommittee);
		// typeId is the one field that sets this request apart from loadInformPage, and it must go
		// in before signing.
		params.put("typeId", typeId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/push/findPushInfoByPage.htm",
				params);
		Log.i("TAG", response);
		// This stays null unless isJson accepts the reply, so a non-JSON body gives the caller
		// null, as in loadInformPage.
		BBKInform bbkInform = null;
		if (ZDevStringUtils.isJson(response)) {
			System.out.println("物业通知列表="+response);
			bbkInform = ZDevBeanUtils.jsonToBean(response, BBKInform.class);
		}
		return bbkInform;
	}
}
