/*
 * Routes every link in OnlineBuyActivity's WebView. tel: links and the app/telphone path call
 * dialPhone, app/shopMap opens MapActivity with the activity's latitude and longitude, and other
 * URLs load in the same view. Returning true means the WebView never loads a link on its own.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.util.ZDevStringUtils;

class OnlineBuyWebViewClient extends WebViewClient {

	final OnlineBuyActivity activity;

	OnlineBuyWebViewClient(OnlineBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// For example, "tel:12345" dials 12345; when there are more colons, only the text after
		// the last one is dialed, and an empty remainder dials nothing.
		if (url.startsWith("tel:")) {
			// Dial the number that follows the last ':'
			String phoneNo = url.substring(url.lastIndexOf(':') + 1);
			if (!ZDevStringUtils.isEmpty(phoneNo)) {
				activity.dialPhone(url.substring(url.lastIndexOf(':')).substring(1));
			}
		} else if (url.endsWith("app/telphone")) {
			AppContext appContext = (AppContext) AppContext.getInstance();
			activity.dialPhone(appContext.currentHouse.phone);
		} else if (url.endsWith("app/shopMap")) {
			// 地图
			Intent intent = new Intent(activity, MapActivity.class);
			intent.putExtra("latitude", activity.latitude);
			intent.putExtra("longitude", activity.longitude);
			activity.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		return true;
	}
};
