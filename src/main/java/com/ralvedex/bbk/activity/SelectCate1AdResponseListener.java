/*
 * Parses the advertisement reply for SelectCateActivity1 and binds it to activity.list through
 * AdvertisementAdapter; onFinish does nothing.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.AdvertisementAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class SelectCate1AdResponseListener implements ResponseListener {

	final SelectCateActivity1 activity;
	
	SelectCate1AdResponseListener(SelectCateActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(response, Advertisement.class);
		// Success needs a parsed reply, state "0000" and non-null data. An empty data list still
		// gets an adapter.
		if(advertisement != null && advertisement.header.state.equals("0000") && advertisement.data != null) {
			activity.advertisements = advertisement.data;
			activity.list.setAdapter(new AdvertisementAdapter(activity, activity.advertisements));
		}else{
			// Any other reply clears the list's adapter, whereas SelectCateAdResponseListener
			// keeps the old one.
			activity.list.setAdapter(null);
		}
	}

}
