/*
 * Logs and parses MainFragment's advertisement reply. With state "0000" and a non-null list, it
 * overwrites the "main" entry in the "slideCache" store and stores the ads on the fragment.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class MainAdResponseListener implements ResponseListener {

	final MainFragment fragment;

	MainAdResponseListener(MainFragment fragment) {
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

			// An empty list is still cached and assigned, but showAdvertisements runs only when
			// there is at least one ad.
			if (fragment.adverts.size() != 0) {
				fragment.showAdvertisements();
			}

		}
	}

	@Override
	public void onFinish() {
	}

}
