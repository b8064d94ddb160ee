/*
 * Handles the advertisement reply for ClassificationActivity by parsing the JSON into
 * Advertisement. The reply is used only when it parsed, its header state is "0000" and its data
 * list is not empty. It is then cached under "boutique" in the "slideCache" store, and the list
 * goes to the activity for showAdFlow.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 处理广告数据请求的响应
 */
class AdvertisementResponseListener implements ResponseListener {

	private final ClassificationActivity activity;

	AdvertisementResponseListener(ClassificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String data) {
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(data, Advertisement.class);
		System.out.println("" + data);
		if (null != advertisement && advertisement.header.state.equals("0000") && advertisement.data != null && advertisement.data.size() > 0) {
			// 缓存广告数据
			ZDevCaches zDevCaches = ZDevCaches.getInstance(activity, "slideCache");
			zDevCaches.remove("boutique");
			zDevCaches.put("boutique", advertisement);

			activity.adList = advertisement.data;
			activity.showAdFlow();
		}

	}

	/**
	 * onFinish makes no change, so adList and the cache change only in onResponse.
	 */
	@Override
	public void onFinish() {

	}

}
