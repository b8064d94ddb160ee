/*
 * Fetches one page of second-hand listings. The page size arrives as text and the page number as
 * an int converted by concatenation (3 becomes "3"). Both are signed with the access id, and a
 * non-empty reply is parsed as Secondhand, otherwise null is returned.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class SecondhandApi 
{
	
	public Secondhand getSecondhandList(String countPerPages, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("countPerPages", countPerPages);
		params.put("pageNumbers", page+"");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/business/findSecondBusinessInfoByPage.htm",params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, Secondhand.class);
		}
		return null;
	}
}
