/*
 * Parses the response text into ADHoust and stores it in adData, setting up the ad view flow only
 * when the state is "0000" and there is at least one item.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.bean.ADHoust;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class HousingResponseListener implements ResponseListener {

	final HousingTransactionsActivity activity;

	HousingResponseListener(HousingTransactionsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finishing needs no action here; all handling is in onResponse.
	 */
	@Override
	public void onFinish() {
	}

	@Override
	public void onResponse(String response) {
		// The raw response is logged before it is parsed.
		Log.i("数据：", response);
		activity.adData = ZDevBeanUtils.jsonToBean(response,
				ADHoust.class);
		if (activity.adData != null
				&& activity.adData.header.state.equals("0000")
				&& activity.adData.data.size() > 0) {
			activity.setupViewFlow();
		}
	}
}
