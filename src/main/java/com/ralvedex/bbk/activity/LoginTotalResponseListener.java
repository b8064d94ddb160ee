/*
 * Stores a parsed BBKLoginTotal on MyActivity and shows its integral value as points text in
 * integralView.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class LoginTotalResponseListener implements ResponseListener {
	final MyActivity activity;

	LoginTotalResponseListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		BBKLoginTotal total = ZDevBeanUtils.jsonToBean(response, BBKLoginTotal.class);
		// A reply that does not parse, or one without data, leaves loginTotal and the text as they
		// were.
		if (total == null || total.data == null) {
			return;
		}
		activity.loginTotal = total;
		// An integral of 120 shows "120积分".
		activity.integralView.setText(activity.loginTotal.data.integral + "积分");
	}

	@Override
	public void onFinish() {

	}
}
