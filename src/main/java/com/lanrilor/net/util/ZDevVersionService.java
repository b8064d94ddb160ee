/*
 * Fetches text from the given URL and parses it into a ZDevVersionInfo, returning null when the
 * body is not JSON.
 */
package com.lanrilor.net.util;

import com.lanrilor.bean.ZDevVersionInfo;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 获取网络最新版本信息
 *
 */
public class ZDevVersionService {
	/**
	 * 获取升级所需的版本信息
	 *
	 * @return versionInfo
	 */
	public ZDevVersionInfo fetchVersionInfo(String url) throws NetConnectErrorException {
		ZDevVersionInfo versionInfo = null;
		String text = ZDevHttpUtil.getText(url, null);
		// Only text opening with { or [ is parsed; the literal "null" is skipped.
		if (!"null".equals(text)
				&& (text.startsWith("{") || text.startsWith("["))) {
			versionInfo = ZDevBeanUtils.jsonToBean(text, ZDevVersionInfo.class);
		}
		return versionInfo;
	}
}
