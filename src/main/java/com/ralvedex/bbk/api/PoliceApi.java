/*
 * Fetches police station and officer lists from the community server, one page per call. Both
 * methods build the same parameter map, sign it with the shared secret, fetch it with
 * ZDevHttpUtil.getText and parse the JSON reply into a Police bean. Each returns null for an empty
 * reply.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.Police;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 警所及警员资料请求
 */
public class PoliceApi {

	/**
	 * 警所资料
	 */
	public Police findPoliceStations(String page_size, int page_number) {
		Police police = null;

		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", ApiConfig.accessId);
		params.put("countPerPages", page_size);
		params.put("pageNumbers", page_number + "");
		// The sign is computed over the map before the sign entry is added, so it covers accessId
		// and the paging values but not itself; page_number 3 is sent as "3".
		String sign = ZDevMD5Utils.signParams(ApiConfig.secretKey, params);
		params.put("sign", sign);

		String content = ZDevHttpUtil.getText("http://www.community-app.example/xbyzhxq_api/police/findPoliceStationByPage.htm", params);
		System.out.println("警所资料"+content.toString());
		if (ZDevStringUtils.isNotEmpty(content)) {
			police = ZDevBeanUtils.jsonToBean(content, Police.class);
		}

		return police;
	}

	/**
	 * 警员资料
	 */
	public Police findPolicesByStation(String page_size, int page_number,
			String stationId) {
		Police police = null;

		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", ApiConfig.accessId);
		params.put("countPerPages", page_size);
		params.put("pageNumbers", page_number + "");
		// stationId must join the map before signParams runs so that it is covered by the sign.
		params.put("stationId", stationId);
		String sign = ZDevMD5Utils.signParams(ApiConfig.secretKey, params);
		params.put("sign", sign);

		String content = ZDevHttpUtil.getText("http://www.community-app.example/xbyzhxq_api/police/findPoliceByPage.htm", params);
		System.out.println(content);
		// An empty reply leaves police null, so callers must handle null.
		if (ZDevStringUtils.isNotEmpty(content)) {
			police = ZDevBeanUtils.jsonToBean(content, Police.class);
		}

		return police;
	}

}
