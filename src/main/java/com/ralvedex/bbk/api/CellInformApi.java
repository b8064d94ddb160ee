/*
 * Fetches one page of cell notices. The page size, page number and cell ID go into a string map,
 * which is signed with the secret and then sent by GET to the same push-info paging endpoint that
 * InformApi calls. A JSON reply becomes a BBKInform, and any reply that isJson rejects gives null.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.BBKInform;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 小区通知
 * 
 * 
 */
public class CellInformApi { 

	/**
	 * 加载小区实事数据
	 * @param countperpages
	 * @param pagenumbers
	 * @param cellId
	 * @return
	 */
public BBKInform loadCellInformPage(int countperpages,int pagenumbers,String cellId) {
		
		Map<String,String> params = new HashMap<String, String>();
		params.put("countPerPages", new StringBuilder(String.valueOf(countperpages)).toString());
		params.put("pageNumbers", new StringBuilder(String.valueOf(pagenumbers)).toString());
		params.put("cellId", cellId);
		params.put("accessId", "YOUR_ACCESS_ID");
		// Signing runs after every request field is in the map and before sign itself is added, so
		// sign never covers its own value.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params); 
		params.put("sign", sign); 
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/push/findPushInfoByPage.htm", params);
		if(ZDevStringUtils.isJson(response)){
			return ZDevBeanUtils.jsonToBean(response, BBKInform.class);
		}
		return null;
	}
}
