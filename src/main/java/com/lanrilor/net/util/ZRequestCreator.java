/*
 * Factory for the GET and POST request builders, whose constructors are protected, so callers
 * outside this package create them here.
 */
package com.lanrilor.net.util;

import android.content.Context;
import android.util.Log;

/**
 * 创建请求
 *
 */
public class ZRequestCreator {

	/**
	 * 创建GET请求
	 */
	public static ZHttpGetRequest createGetRequest(Context context,
			String url) {
		// Only GET URLs are logged; POST creation logs nothing.
		Log.d("TAG", "GET请求url="+url);
		return new ZHttpGetRequest(context, url);
	}

	/**
	 * 创建POST请求
	 */
	public static ZHttpPostRequest createPostRequest(Context context,
			String url) {
		return new ZHttpPostRequest(context, url);
	}
}
