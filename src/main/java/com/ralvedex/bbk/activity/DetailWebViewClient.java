/*
 * Intercepts every link the detail page's WebView tries to open: one fixed URL closes the screen,
 * and the telephone URL dials the current house's phone number.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.bbk.app.AppContext;

class DetailWebViewClient extends WebViewClient {

	final ActiveDetailActivity2 activity;
	
	DetailWebViewClient(ActiveDetailActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("TAG", url+"asdad");
		if(url.equals("http://www.baidu.com/")){
			Log.i("TAG", url);
			activity.finish();
		}
		if(url.equals("http://www.community-service.example/xbyzhxq_api/app/telphone")){
			AppContext context = (AppContext) AppContext.getInstance();
			activity.callPhone(context.currentHouse.phone);
		}
		return true;
	}
}
