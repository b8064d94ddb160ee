/*
 * Receives the advertisement reply for PropertyActivity2 and parses it into an Advertisement. Only
 * with state "0000" and a non-empty data list does it store adList and call setupAdFlow to build
 * the ads.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 物业页广告图获取监听器
 * 
 * 
 */
class PropertyAdResponseListener2 implements ResponseListener {

	final PropertyActivity2 propertyActivity2;

	PropertyAdResponseListener2(PropertyActivity2 propertyActivity2) {
		this.propertyActivity2 = propertyActivity2;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", "请求物业图片:" + response);
		Advertisement advertisement = ZDevBeanUtils.jsonToBean(response,
				Advertisement.class);
		// data is checked for null before size(), so a reply without a data list is ignored rather
		// than throwing.
		if (advertisement != null && advertisement.header.state.equals("0000") && advertisement.data != null
				&& advertisement.data.size() > 0) {
			propertyActivity2.adList = advertisement.data;
			propertyActivity2.setupAdFlow();
		}
	}

}
