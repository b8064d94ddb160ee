/*
 * Handles the server reply to the release POST sent by ReleaseSubmitListener, and dismisses that
 * listener's progress dialog on either outcome. A non-empty body is parsed as JSON into
 * BBKPaketannahme. Header state "0000" counts as success and clears the form; any other state
 * shows the server's msg.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.greenorange.snbc.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

class ReleaseResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Stays null until a non-empty body parses. Because it is a field, it keeps its value across
	 * calls on the same handler.
	 */
	private BBKPaketannahme response;
	final SecondaryReleaseActivity activity;
	
	ReleaseResponseHandler(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		String result = new String(responseBody);
		Log.i("TAG", result);
		if(ZDevStringUtils.isNotEmpty(result)){
			this.response = ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		}
		// Null here means an empty body on the first reply, or JSON that did not parse.
		if(this.response == null) {
			NewDataToast.makeText(activity, "请求失败").show();
			return;
		}
		if(this.response.header.state.equals("0000")) {
			NewDataToast.makeText(activity, "发布成功").show();
			// On success the title, description and price are cleared and the image is reset to
			// the camera drawable. The phone field keeps its text.
			activity.titleEdit.setText("");
			activity.descEdit.setText("");
			activity.priceEdit.setText("");
			activity.addImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.camera));
		}else{
			NewDataToast.makeText(activity, this.response.header.msg).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "请求失败").show();
	}

}
