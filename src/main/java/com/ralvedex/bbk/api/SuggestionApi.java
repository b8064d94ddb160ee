/*
 * Submits user feedback: the user id goes under the key ruserId and the text under content. The
 * map is signed after the access id is added and posted with postForm, and a non-empty reply
 * becomes a Suggestion bean, otherwise null is returned.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.Suggestion;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈类
 */
public class SuggestionApi {
	public Suggestion addFeedback(String userId, String feedback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ruserId",userId);
		params.put("content", feedback);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/feedBack/addFeedBack.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, Suggestion.class);
		}
		return null;
	}

}
