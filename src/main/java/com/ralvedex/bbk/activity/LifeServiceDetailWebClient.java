/*
 * Routes link taps in the shop detail WebView. tel: links dial the number after the last colon.
 * URLs ending in app/telphone dial the current house's phone, and URLs ending in app/shopMap open
 * MapActivity with the activity's latitude and longitude. Any other URL loads in the same WebView.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.util.ZDevStringUtils;

class LifeServiceDetailWebClient extends WebViewClient {
	final LifeSeviceDetailActivity activity;

	LifeServiceDetailWebClient(LifeSeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			// A bare "tel:" has nothing after the colon and is ignored.
			if (!ZDevStringUtils.isEmpty(url.substring(url.lastIndexOf(':') + 1))) {
				activity.callPhone(url.substring(url.lastIndexOf(':')).substring(1));
			}
		} else if (url.endsWith("app/telphone")) {
			AppContext appContext = (AppContext) AppContext.getInstance();
			activity.callPhone(appContext.currentHouse.phone);
		} else if (url.endsWith("app/shopMap")) {
			Intent mapInten = new Intent(activity, MapActivity.class);
			mapInten.putExtra("latitude", activity.latitude);
			mapInten.putExtra("longitude", activity.longitude);
			activity.startActivity(mapInten);
		} else {
			// Loading the URL here and then returning true keeps ordinary links inside this
			// WebView.
			view.loadUrl(url);
		}
		return true;
	}
}
