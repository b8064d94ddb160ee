package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 朋友圈
 * 
 *
 */
public class CelebrationApi {

	/**
	 * 添加纪念日
	 * @param regUserId 添加者用户ID
	 * @param content 纪念日纪念内容
	 * @param types 纪念周期
	 * @param cellId 小区ID
	 * @return
	 */
	
	public BBKPaketannahme addCelebration(String regUserId,String content,String types, String cellId) {
		/*朋友圈-增加纪念日 请求参数：
		1	regUserId	用户ID
		2	content	纪念日名字
		3	starttime	纪念周期
		5	cellId	小区ID*/
		Map<String,String> params = new HashMap<>();
		params.put("cellId", cellId);
		params.put("regUserId", regUserId);
		params.put("starttime", types);
		params.put("content", content);
		params.put("accessId","YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign",sign);
		String response = ZDevHttpUtil.postForm("http://api.community.example/xbyzhxq_api/pass/addCelebrationInfo.htm", params);
		if(ZDevStringUtils.isJson(response)){
			return ZDevBeanUtils.jsonToBean(response, BBKPaketannahme.class);
		} 
		return null;
	}	
	
}
