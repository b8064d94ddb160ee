/*
 * Parses the banner advertisement reply for MyWinningActivity, caches it under the key "main" in
 * the "slideCache" store, and hands its items to the activity so it can build its banner.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class AdvertisementResponseListener2 implements ResponseListener {
	final MyWinningActivity activity;

	AdvertisementResponseListener2(MyWinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		Advertisement result = ZDevBeanUtils.jsonToBean(response, Advertisement.class);
		// The cache and the banner are touched only when the JSON parsed, the header state is
		// "0000" and data is present.
		if (result != null && result.header.state.equals("0000") && result.data != null) {
			ZDevCaches zDevCaches = ZDevCaches.getInstance(activity.context, "slideCache");
			zDevCaches.remove("main");
			zDevCaches.put("main", result);
			activity.adItems = result.data;
			// An empty item list is still cached, but the banner is not initialised.
			if(activity.adItems.size()!=0) {
				activity.initBanner();
			}
		}
	}

	@Override
	public void onFinish() {
	}
}
