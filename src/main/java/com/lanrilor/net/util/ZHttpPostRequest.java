/*
 * Collects a URL, text params and named files through chained calls. send then checks connectivity
 * and posts them as multipart with HttpUtils.postMultipart on a background thread via
 * AsyncExecutor. A non-empty reply reaches listener.onResponse; no network, an empty or null
 * reply, or a NetConnectErrorException ends in listener.onFinish.
 */
package com.lanrilor.net.util;

import android.content.Context;
import android.os.Message;

import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevMD5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * POST Request
 *
 */
public class ZHttpPostRequest {

	String url;

	Map<String, String> params;

	Map<String, File> files;

	private Context appContext;

	/**
	 * @param url
	 */
	protected ZHttpPostRequest(Context context, String url) {
		appContext = context.getApplicationContext();
		params = new HashMap<String, String>();
		// Files are kept apart from params, which is why addSign never covers them.
		files = new HashMap<String, File>();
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
	public ZHttpPostRequest setUrl(String url) {
		this.url = url;
		return this;
	}

	public ZHttpPostRequest addParam(String key, String value) {
		params.put(key, value);
		return this;
	}

	public ZHttpPostRequest addFile(String name, File file) {
		// A repeated name replaces the earlier file.
		files.put(name, file);
		return this;
	}

	public ZHttpPostRequest addSign(String secret) {
		// Signs only the text params present now, so call it after the last addParam; the sign is
		// stored under SIGN_KEY and posted with the other params.
		String sign = ZDevMD5Utils.signParams(secret, params);
		params.put(ZDevMD5Utils.SIGN_KEY, sign);
		return this;
	}

	/**
	 * 发送post请求，拉取网络数据
	 * @param listener
	 */
	public void send(final ResponseListener listener) {
		if (!ZDevDeviceInfoUtils.isNetworkAvailable(appContext)) {
			// Called at once on the caller's thread, with no background work.
			listener.onFinish();
		} else {
			new AsyncExecutor(){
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
					Message messsage = new Message();
					// Starts as the error code, so a caught exception or an empty or null reply
					// leaves it there and ends in onFinish.
					messsage.what = errorCode;
					try {
						String text = HttpUtils.postMultipart(url, params,files);
						if (text != null && text.length() > 0) {
							messsage.what = successCode;
							messsage.obj = text;
						}
					} catch (NetConnectErrorException e) {
					}
					return messsage;
				}
			}.execute();
		}
	}
}
