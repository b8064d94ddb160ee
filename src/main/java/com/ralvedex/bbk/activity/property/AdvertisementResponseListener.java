/*
 * Handles the advertisement response for GuiTiServiceActivity. The JSON body is parsed into an
 * Advertisement, and only a non-null result with state "0000" and non-null data is used. That
 * result is cached under "main" in the "slideCache" store and its data becomes the activity's
 * adList. The activity's ad flow is set up only when that list has at least one entry.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class AdvertisementResponseListener implements ResponseListener{

	final GuiTiServiceActivity activity;

	AdvertisementResponseListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String content) {
		Log.i("TAG", content);
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(content, Advertisement.class);
		if (advertisement != null && advertisement.header.state.equals("0000") && advertisement.data != null) {
			ZDevCaches caches = ZDevCaches.getInstance(activity, "slideCache");
			caches.remove("main");
			caches.put("main", advertisement);
			activity.adList = advertisement.data;
			// An empty data list is still cached and assigned, but the ad flow is not started.
			if (activity.adList.size() != 0) {
				activity.setupAdFlow();
			}
		}
	}

	@Override
	public void onFinish() {
		
	}

}
