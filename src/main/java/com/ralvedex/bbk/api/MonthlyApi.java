/*
 * Reads the monthly publication. loadMonthlyPage fetches a page of entries and parses the JSON
 * into a BBKHappyLife, or returns null. loadMonthlyDetail returns the detail endpoint's reply as
 * raw text. Both sign their string map with the secret before adding the sign, and both send it by
 * GET.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKHappyLife;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 月刊
 * 
 * 
 */
public class MonthlyApi {
	/**
	 * 加载月刊信息
	 */
	public BBKHappyLife loadMonthlyPage(int countPerPages, int pageNumbers) {
		// There is no cell or user field here, so the page request carries only the paging fields,
		// accessId and sign.
		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", new StringBuilder(String
				.valueOf(countPerPages)).toString());
		params.put("pageNumbers",
				new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText(
				"http://api.community.example/xbyzhxq_api/monthly/findMonthlyByPageInfo.htm", params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKHappyLife.class);
		}
		return null;
	}

	/**
	 * 获取月刊详情
	 * @param publicationId 月刊的id
	 * @return
	 */
	public String loadMonthlyDetail(String publicationId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("publicationId", publicationId);  
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/app/monthlyDetail.htm", params);
		// The reply is returned without an isJson check or parsing, so the caller gets whatever
		// text getText yields.
		return response;
	}
}
