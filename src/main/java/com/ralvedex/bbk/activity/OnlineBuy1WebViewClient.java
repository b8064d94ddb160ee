/*
 * Intercepts every link in OnlineBuyActivity1's WebView. tel: links and the app/telphone path dial
 * a number, app/shopMap opens MapActivity at the activity's coordinates, and any other URL loads
 * in the same view. Returning true stops the WebView from handling links itself.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.util.ZDevStringUtils;

class OnlineBuy1WebViewClient extends WebViewClient {

	final OnlineBuyActivity1 activity;

	OnlineBuy1WebViewClient(OnlineBuyActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// For example, "tel:12345" dials 12345, while a bare "tel:" gives an empty number and
		// nothing is dialed.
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
