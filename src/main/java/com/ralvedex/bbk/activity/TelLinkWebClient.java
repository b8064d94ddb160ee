/*
 * WebViewClient for ActiveDetailActivity that turns tel: links into calls through the activity's
 * callPhone.
 */
package com.ralvedex.bbk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrilor.util.ZDevStringUtils;

class TelLinkWebClient extends WebViewClient {
	final ActiveDetailActivity activity;

	TelLinkWebClient(ActiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// tel:12345 gives 12345 to callPhone, while a bare tel: is skipped.
		if (url.startsWith("tel:")
				&& !ZDevStringUtils.isEmpty(url.substring(url
						.lastIndexOf(':') + 1))) {
			// number is the part after the last ':'
			String phone = url
					.substring(url.lastIndexOf(':'))
					.substring(
							1);
			activity.callPhone(phone);

		}
		// True for every URL, so the WebView never loads any link itself.
		return true;
	}
}
