/*
 * Collects a URL and query parameters through chained calls. send then checks connectivity and
 * fetches the URL with HttpUtils.getText on a background thread via AsyncExecutor. A non-empty
 * body goes to listener.onResponse; no network, an empty or null body, or a
 * NetConnectErrorException ends in listener.onFinish. Call addSign after the last addParam,
 * because the sign is computed from the map as it stands at that moment.
 */
package com.lanrilor.net.util;

import android.content.Context;
import android.os.Message;

import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevMD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * GET Request
 *
 */
public class ZHttpGetRequest {

	String url;

	Map<String, String> params;

	private Context appContext;

	/**
	 * @param url
	 */
	protected ZHttpGetRequest(Context context, String url) {
		// Only the application context is kept, so a pending request does not hold on to an
		// Activity.
		appContext = context.getApplicationContext();
		params = new HashMap<String, String>();
		this.url = url;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public ZHttpGetRequest setUrl(String url) {
		this.url = url;
		return this;
	}

	public ZHttpGetRequest addParam(String key, String value) {
		params.put(key, value);
		return this;
	}

	public ZHttpGetRequest addSign(String secret) {
		String sign = ZDevMD5Utils.signParams(secret, params);
		// The sign goes into the same map under SIGN_KEY, so it is sent with the other params.
		params.put(ZDevMD5Utils.SIGN_KEY, sign);
		return this;
	}

	/**
	 * 发送get请求，拉取网络数据
	 * @param listener
	 */
	public void send(final ResponseListener listener) {
		if (!ZDevDeviceInfoUtils.isNetworkAvailable(appContext)) {
			// Called at once on the caller's thread, with no background work.
			listener.onFinish();
		} else {
			new AsyncExecutor() {
				@Override
				public void onResult(Message message) {
					if (message.what == successCode) {
						listener.onResponse((String) message.obj);
					} else {
						listener.onFinish();
					}
				}

				@Override
				public Message doInBackground() {
					Message message = new Message();
					// Starts as the error code, so a caught exception or an empty or null body
					// leaves it there and ends in onFinish.
					message.what = errorCode;
					try {
						String text = HttpUtils.getText(url, params);
						if (text != null && text.length() > 0) {
							message.what = successCode;
							message.obj = text;
						}
					} catch (NetConnectErrorException e) {
					}
					return message;
				}
			}.execute();
		}
	}
}
