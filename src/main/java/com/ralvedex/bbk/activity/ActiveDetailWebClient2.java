/*
 * WebViewClient for ActiveDetailActivity2 that passes tel: links with a non-empty number to the
 * activity's callPhone and keeps the WebView from loading any URL itself.
 */
package com.ralvedex.bbk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrilor.util.ZDevStringUtils;

class ActiveDetailWebClient2 extends WebViewClient {
	final ActiveDetailActivity2 activity;

	ActiveDetailWebClient2(ActiveDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:") && !ZDevStringUtils.isEmpty(url.substring(url.lastIndexOf(':') + 1))) {
			// For "tel:123", lastIndexOf finds the colon, substring gives ":123" and substring(1)
			// gives "123".
			activity.callPhone(url.substring(url.lastIndexOf(':')).substring(1));
		}
		return true;
	}
}
