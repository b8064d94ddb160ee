/*
 * Posts a single open-door log entry as form field "postdata" to a fixed-host endpoint. When the
 * server answers with code 0, it deletes the locally stored copy of that entry. The stored copy is
 * named by the id passed as the second parameter.
 */
package com.dalretec.miaodou.sdk.core.net2;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.ScanCallback;
import com.dalretec.miaodou.sdk.core.dao.FileStorage;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OpenLogRequest extends NetRequestTask {

	private String tag = getClass().getSimpleName();
	private String recordId;

	public OpenLogRequest(Context context, ScanCallback callback) {
		super(context, callback);
	}

	@Override
	public String getUrl() {
		// The host comes from the "bbk.fixedHost" system property, falling back to the literal
		// when unset.
		return "http://" + System.getProperty("bbk.fixedHost", "203.0.113.10") + "/WX/server/pservice/F10_ALL_regOpenLogService.aspx";

	}

	@Override
	public int getMethod() {
		return HttpMethod.POST;
	}

	/**
	 * Needs at least two strings: params[0] is the posted payload and params[1] is the storage id.
	 * Fewer throw ArrayIndexOutOfBoundsException.
	 */
	public List<NameValuePair> buildOpenLogParams(String... params) {
		List<NameValuePair> data = createParams();
		data.add(new BasicNameValuePair("postdata", params[0]));
		this.recordId = params[1];
		return data;
	}

	@Override
	public List buildParams(Object[] params) {
		// The array handed to start must itself be a String[], or this cast throws
		// ClassCastException.
		return buildOpenLogParams((String[]) params);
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

		// A null JSON reaches this point only when no callback was given; otherwise handleResult
		// has already reported error 3001.
		if (json == null) {
			return false;
		} else {
			LogUtil.log(tag, "Response: " + json.toString());

			// Without a context the stored entry cannot be opened, so the record is kept even on
			// success.
			if (isSuccess(json) && context != null) {
				FileStorage storage = new FileStorage(context, recordId);
				storage.delete();
				LogUtil.log(tag, "Record " + recordId + " delted.");
				return true;
			}

		}
		return super.handleResponse(json);
	}
}
