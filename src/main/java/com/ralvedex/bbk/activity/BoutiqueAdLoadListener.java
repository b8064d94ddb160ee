/*
 * Handles the advertisement reply for BoutiqueActivity by parsing it, caching it and showing the
 * ad flow.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class BoutiqueAdLoadListener implements ResponseListener {

	final BoutiqueActivity activity;

	BoutiqueAdLoadListener(BoutiqueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onResponse(String responseContent) {
		Advertisement advertisements = ZDevBeanUtils
				.jsonToBean(responseContent, Advertisement.class);
		// Only a parsed reply with state "0000" and at least one ad replaces the cache and adList;
		// anything else leaves the shown ads in place.
		if (advertisements != null && advertisements.header.state.equals("0000")
				&& advertisements.data.size() > 0) {
			ZDevCaches cache = ZDevCaches.getInstance(activity, "slideCache");
			// The old "boutique" entry in "slideCache" is removed before the new one is put.
			cache.remove("boutique");
			cache.put("boutique", advertisements);

			activity.adList = advertisements.data;
			activity.showAdFlow();
		}
	}
}
