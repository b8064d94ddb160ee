/*
 * Parses the advertisement reply for SelectCateActivity and binds it to activity.list through
 * AdvertisementAdapter; onFinish does nothing.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.AdvertisementAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class SelectCateAdResponseListener implements ResponseListener {

	final SelectCateActivity activity;
	
	SelectCateAdResponseListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(response, Advertisement.class);
		// On a failed parse, a non-"0000" state or null data, the current adapter is kept.
		// SelectCate1AdResponseListener clears it in that case.
		if(advertisement != null && advertisement.header.state.equals("0000") && advertisement.data != null) {
			activity.advertisements = advertisement.data;
			activity.list.setAdapter(new AdvertisementAdapter(activity, activity.advertisements));
		}
	}

}
