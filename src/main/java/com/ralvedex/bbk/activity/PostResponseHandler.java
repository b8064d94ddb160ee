/*
 * Handles the server reply to a topic posted with photos from PostActivity. Both callbacks dismiss
 * the progress dialog and parse a non-empty body into BBKPaketannahme, and state "0000" finishes
 * the activity. On success, state "100" shows a hint dialog instead, and its confirm button opens
 * profile settings through OpenProfileSettingsListener.
 */
package com.ralvedex.bbk.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

class PostResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Held in a field, so when a body is empty the value parsed from an earlier reply on this
     * handler stays in place.
     */
    private BBKPaketannahme response;
    final PostActivity activity;

    PostResponseHandler(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        activity.progressDialog.dismiss();
        // The bytes are decoded with the platform default charset before JSON parsing.
        String body = new String(responseBody);
        System.out.println("messa:" + body);
        if (ZDevStringUtils.isNotEmpty(body)) {
            response = ZDevBeanUtils.jsonToBean(body,
                    BBKPaketannahme.class);
        }
        if (response != null && response.header.state.equals("0000")) {

            activity.finish();
        }
        // State "100": the user has not filled in the profile yet
        if (response != null && response.header.state.equals("100")) {
            new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.HintBtnDialog)
                    .setTitle("提示:").setMessage("您还没有设置昵称等资料").setYesButton("去设置", new OpenProfileSettingsListener(this)).
                    setNoButton("取消", null).getDialog().show();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.progressDialog.dismiss();
        // A failed request may arrive without a body, so null is turned into an empty string and
        // parsing is skipped.
        String body = responseBody == null ? "" : new String(responseBody);
        if (ZDevStringUtils.isNotEmpty(body)) {
            response = ZDevBeanUtils.jsonToBean(body,
                    BBKPaketannahme.class);
        }
        if (response != null && response.header.state.equals("0000")) {

            activity.finish();
        }
    }
}
