/*
 * Handles the HTTP reply to MyActivity's avatar upload. The settings dialog is dismissed on
 * success and failure alike. When the reply parses with header state "0000", the returned data
 * becomes the logged-in user's photoFull and is saved, and the activity's photoBitmap is shown in
 * headImg.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

class AvatarUploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final MyActivity activity;
	/**
	 * Stays null when the body is empty, so the update below is skipped.
	 */
	private BBKPaketannahme result;

	AvatarUploadResponseHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.settingDialog.dismiss();
		String response = new String(responseBody);
		Log.i("TAG", response);
		if (ZDevStringUtils.isNotEmpty(response)) {
			result = ZDevBeanUtils.jsonToBean(response, BBKPaketannahme.class);
		}

		if (result != null && result.header.state.equals("0000")) {
			AppContext appContext = (AppContext) AppContext.getInstance();
			appContext.loginUser.photoFull = result.data;
			appContext.saveLoginData(appContext.loginUser);
			// The image shown comes from the activity's photoBitmap, not from the reply.
			activity.headImg.setImageBitmap(activity.photoBitmap);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.settingDialog.dismiss();
		// A failure only shows a toast; the saved photoFull is left unchanged.
		NewDataToast.makeText(activity, "请求失败").show();
	}
}
