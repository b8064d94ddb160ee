/*
 * Receives the reply to the multipart complaint post. Both onSuccess and onFailure dismiss the
 * progress dialog and parse a non-empty body into BBKPaketannahme. Both open ComplaintListActivity
 * when the header state is "0000". Any other reply leaves the form open with no message.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

/**
 * 自定义报修单提交的回调函数
 */
class ComplaintSubmitResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Holds the last parsed reply. It is replaced only when a response body is non-empty.
     */
    private BBKPaketannahme result;

    final ComplaintActivity activity;

    ComplaintSubmitResponseHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.progressDialog.dismiss();
        // new String(responseBody) decodes with the platform's default charset.
        String response = new String(responseBody);
        Log.i("TAG", response);
        if (ZDevStringUtils.isNotEmpty(response)) {
            result = ZDevBeanUtils.jsonToBean(
                    response, BBKPaketannahme.class);
        }
        if (result != null && result.header.state.equals("0000")) {
            activity.startActivity(new Intent(activity,
                    ComplaintListActivity.class));
        }
    }

    /**
     * The failure path parses the body the same way and also opens the list on "0000". Like
     * onSuccess, it dismisses the progress dialog.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        // responseBody can be null on failure, so it becomes an empty string and the parse below
        // is skipped.
        String response = responseBody == null ? "" : new String(responseBody);
        Log.i("TAG", response);
        if (ZDevStringUtils.isNotEmpty(response)) {
            result = ZDevBeanUtils.jsonToBean(
                    response, BBKPaketannahme.class);
        }
        if (result != null && result.header.state.equals("0000")) {
            activity.startActivity(new Intent(activity,
                    ComplaintListActivity.class));
        }
    }

}
