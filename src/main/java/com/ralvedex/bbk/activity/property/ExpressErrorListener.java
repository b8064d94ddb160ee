package com.ralvedex.bbk.activity.property;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExpressErrorListener implements Response.ErrorListener {
	final GuiTiServiceActivity activity;

	ExpressErrorListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Steps pageIndex back by one after a failed request and re-arms load-more.
		activity.pageIndex--;
		activity.billListView.continueListener();
		Log.d("devuser", "请求错误:" + error.toString());
	}
}
