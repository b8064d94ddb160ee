/*
 * Handles the advertisement response for OnlineBuyActivity: a valid response replaces the "main"
 * entry of the slideCache cache, becomes the activity's adList and drives setupViewFlow.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OnlineBuyAdvertisementCallback implements ResponseListener {

	final OnlineBuyActivity activity;

	OnlineBuyAdvertisementCallback(OnlineBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(response, Advertisement.class);
		// A null bean, a state other than "0000" or missing data leaves the cache and slides
		// unchanged, and onFinish does nothing either.
		if (advertisement != null
				&& advertisement.header.state.equals("0000") && advertisement.data != null) {
			ZDevCaches zDevCaches = ZDevCaches.getInstance(activity,
					"slideCache");
			zDevCaches.remove("main");
			zDevCaches.put("main", advertisement);
			activity.adList = advertisement.data;
			// An empty list is still kept, but no slides are set up.
			if (activity.adList.size() != 0) {

				activity.setupViewFlow();
			}
		}
	}

	@Override
	public void onFinish() {
	}
}
