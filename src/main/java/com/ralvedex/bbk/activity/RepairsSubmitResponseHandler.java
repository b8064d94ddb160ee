/*
 * Handles the HTTP reply to a repair submission. It dismisses the progress dialog and parses the
 * body into a BBKPaketannahme. When the header state is "0000", it opens the repair list and
 * closes the submit screen. onFailure runs the same steps, so a failure status whose body still
 * reports "0000" also navigates.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.util.Log;

import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

/**
 * 报修提交的响应处理
 */
 class RepairsSubmitResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler{
	/**
	 * Kept between callbacks; an empty body leaves the value from any earlier parse in place.
	 */
	private BBKPaketannahme packet;

	final 	RepairsActivity activity;
	
	RepairsSubmitResponseHandler(RepairsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		activity.progressDialog.dismiss();
		// A null body becomes an empty string, which skips parsing; the bytes are decoded with the
		// platform default charset.
		String json = responseBody == null ? "" : new String(responseBody);
		Log.i("TAG",json);
		if (ZDevStringUtils.isNotEmpty(json)) 
			packet = ZDevBeanUtils
					.jsonToBean(json,com.ralvedex.bbk.bean.BBKPaketannahme.class);
		
		if(packet != null && packet.header.state.equals("0000")){
			activity.startActivity(new Intent(activity,RepairsListActivity.class));
			activity.finish();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
		String json = responseBody == null ? "" : new String(responseBody);
		Log.i("TAG",json);
		if (ZDevStringUtils.isNotEmpty(json)) 
			packet = ZDevBeanUtils
					.jsonToBean(json,com.ralvedex.bbk.bean.BBKPaketannahme.class);
		
		if(packet != null && packet.header.state.equals("0000")){
			activity.startActivity(new Intent(activity,RepairsListActivity.class));
			activity.finish();
		}
	}

}
