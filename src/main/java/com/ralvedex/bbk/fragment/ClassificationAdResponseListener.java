/*
 * Parses the advertisement reply for ClassificationFragment. When the state is "0000" and at least
 * one ad came back, it caches the reply under the "boutique" key of the "slideCache" store and
 * hands the list to the fragment to show. An empty or non-"0000" reply leaves the old cache and
 * slides untouched, and onFinish does nothing.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class ClassificationAdResponseListener implements ResponseListener {

	final ClassificationFragment fragment;

	ClassificationAdResponseListener(ClassificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {

		Advertisement adverts = ZDevBeanUtils.jsonToBean(response, Advertisement.class);

		if (adverts != null && adverts.header.state.equals("0000") && adverts.data.size() > 0) {
			ZDevCaches zDevCaches = ZDevCaches.getInstance(fragment.getActivity(), "slideCache");
			zDevCaches.remove("boutique");
			zDevCaches.put("boutique", adverts);

			fragment.adverts = adverts.data;
			fragment.showAdvertisements();

		}
	}

	@Override
	public void onFinish() {
	}

}
