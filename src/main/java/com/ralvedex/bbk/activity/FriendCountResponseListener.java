/*
 * Shows the new-reply count from a FriendCount reply in MyActivity's friendCountView, dismissing
 * the loading dialog both on response and on finish.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.bean.FriendCount;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class FriendCountResponseListener implements ResponseListener {
	final MyActivity activity;

	FriendCountResponseListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		activity.loadingDialog.dismiss();
		FriendCount result = ZDevBeanUtils.jsonToBean(response, FriendCount.class);
		if (result != null) {
			// A data value of 3 shows "3条新回复"; a reply that does not parse leaves the text as it
			// was.
			activity.friendCountView.setText(result.data+"条新回复");
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
}
