/*
 * Logs and parses the advertisement reply for LifeFragment. On state "0000" with a non-null data
 * list, it replaces the "main" entry in the "slideCache" store and tells the fragment to show the
 * new slides. Unlike ClassificationAdResponseListener, an empty list still passes, so
 * showAdvertisements may receive zero ads.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class LifeAdResponseListener implements ResponseListener {

	final LifeFragment fragment;

	LifeAdResponseListener(LifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {

		Log.i("TAG", response);
		Advertisement adverts = ZDevBeanUtils.jsonToBean(response, Advertisement.class);

		if (adverts != null && adverts.header.state.equals("0000") && adverts.data != null) {
			ZDevCaches zDevCaches = ZDevCaches.getInstance(fragment.getActivity(), "slideCache");
			zDevCaches.remove("main");
			zDevCaches.put("main", adverts);

			fragment.adverts = adverts.data;
			fragment.showAdvertisements();

		}
	}

	@Override
	public void onFinish() {
	}

}
