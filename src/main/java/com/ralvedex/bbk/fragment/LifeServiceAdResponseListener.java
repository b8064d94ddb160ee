/*
 * Logs and parses the advertisement reply for LifeServiceFragment. When the state is "0000" and
 * data is non-null, it replaces the "main" entry of the "slideCache" store and shows the slides
 * through the fragment. LifeAdResponseListener and MainAdResponseListener write the same key, so
 * the cache holds whichever reply arrived last.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class LifeServiceAdResponseListener implements ResponseListener {

	final LifeServiceFragment fragment;

	LifeServiceAdResponseListener(LifeServiceFragment fragment) {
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
