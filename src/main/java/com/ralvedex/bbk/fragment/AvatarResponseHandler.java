/*
 * Handles the HTTP reply to an avatar upload for BBKMyFragment. Both callbacks first close the
 * fragment's progress dialog. On success the body is parsed as JSON into a BBKPaketannahme, and
 * only a header state of "0000" stores the returned data as the logged-in user's photo URL, saves
 * that user and shows the fragment's photo bitmap in its head image. On failure a toast is shown
 * instead.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

/**
 * <p>Title:AvatarResponseHandler</p>
 *
 */

class AvatarResponseHandler extends AsyncHttpResponseHandler {

	final BBKMyFragment fragment;
	
	/**
	 * Kept across callbacks and assigned only when the body text is non-empty.
	 */
	private BBKPaketannahme response;
	
	AvatarResponseHandler(final BBKMyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// Dismissed before any parsing, so the dialog closes even when the result is rejected.
		fragment.progressDialog.dismiss();
		
		// 定义json内容
		final String content = new String(body);
		Log.i("TAG", content);
		
		// 解析返回的json
		if (ZDevStringUtils.isNotEmpty(content)) {
			response = ZDevBeanUtils.jsonToBean(content, BBKPaketannahme.class);
		}

		// 根据状态码处理不同结果
		if (response != null && response.header.state.equals("0000")) {
			
			// 修改当前用户头像url
			final AppContext application = (AppContext) AppContext.getInstance();
			// photoFull is set before saveLoginData so the stored user carries the new URL.
			application.loginUser.photoFull = response.data;
			
			// 保存用户信息
			application.saveLoginData(application.loginUser);
			
			// 显示头像
			fragment.headImg.setImageBitmap(fragment.photo);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		fragment.progressDialog.dismiss();
				
		// 显示网络请求失败提示
		NewDataToast.makeText(fragment.getActivity(), "请求失败").show();
	}
}
