/*
 * Uploads a batch of records as the form field "record_arr" to the base URL's upload path. On a
 * code-0 reply, it removes each uploaded id from the local records cache. The ids arrive as the
 * second parameter, a comma-separated string of quoted ids.
 */
package com.dalretec.miaodou.sdk.core.net2;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.core.bluetooth.ScanCallback;
import com.dalretec.miaodou.sdk.core.dao.RecordsCache;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadRecordRequest extends NetRequestTask {

	private String recordIds;

	public UploadRecordRequest(Context context, ScanCallback callback) {
		super(context, callback);
	}

	@Override
	public String getUrl() {
		return getBaseUrl() + "thirdapi/ThirdRecord/Uprecord";
	}

	@Override
	public int getMethod() {
		return HttpMethod.POST;
	}

	public List<NameValuePair> buildRecordParams(String... params) {
		List<NameValuePair> data = createParams();
		data.add(new BasicNameValuePair("record_arr", params[0]));

		// Kept for handleResponse, which runs after doInBackground has called this; params must
		// hold at least two strings.
		this.recordIds = params[1];
		return data;
	}

	@Override
	public List buildParams(Object[] params) {
		// As with the other request classes, start must receive an actual String[] for this cast
		// to succeed.
		return buildRecordParams((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((JSONObject) result);
	}

	@Override
	public int getPriority() {

		return 0;
	}

	@Override
	protected void handleResult(JSONObject result) {
		super.handleResult(result);
	}

	@Override
	protected boolean handleResponse(JSONObject json) {

		// isSuccess already rejects null, so a missing response skips cache removal and falls
		// through to the default.
		if (isSuccess(json) && context != null) {
			String[] strIds = recordIds.split(",");
			RecordsCache cacheManager = new RecordsCache(context);
			for (String strId : strIds) {

				// strip the surrounding quote characters from each id
				if (!TextUtils.isEmpty(strId) && strId.length() > 2) {
					strId = strId.substring(1, strId.length() - 1);
					cacheManager.remove(strId);
				}
			}
			return true;
		}else {
			return super.handleResponse(json);
		}

	}
}
