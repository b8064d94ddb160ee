/*
 * Handles the server reply to a listing posted from PostTransactionActivity, and each callback
 * first dismisses the progress dialog. On success a non-empty body is parsed into BBKPaketannahme.
 * State "0000" shows a success toast, clears the form, resets the photo view to the camera image
 * and finishes the activity; any other state shows the header's msg. A transport failure shows
 * only a generic failure toast.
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

class PublishTransactionHandler extends AsyncHttpResponseHandler {

    private BBKPaketannahme response;
    final PostTransactionActivity activity;

    PublishTransactionHandler(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        activity.progressDialog.dismiss();
        // Decoded with the platform default charset and logged before parsing.
        String body = new String(responseBody);
        Log.i("TAG", body);
        if (ZDevStringUtils.isNotEmpty(body)) {

            response = ZDevBeanUtils
                    .jsonToBean(body,
                            BBKPaketannahme.class);
        }

        // With no parsed reply, the form keeps its input and only a failure toast appears.
        if (response == null) {

            NewDataToast
                    .makeText(activity, "请求失败")
                    .show();
            return;
        }

        if (response.header.state.equals("0000")) {

            NewDataToast
                    .makeText(activity, "发布成功")
                    .show();
            // Title, description, price and area are cleared before finish; the phone field keeps
            // its text.
            activity.titleEdit
                    .setText("");
            activity.descriptionEdit
                    .setText("");
            activity.priceEdit
                    .setText("");
            activity.areaEdit
                    .setText("");

            activity.addPhotoView
                    .setImageDrawable(activity
                            .getResources()
                            .getDrawable(
                                    R.drawable.camera));
            activity.finish();
        } else {

            // For every state other than "0000" the server's own msg text is shown.
            NewDataToast
                    .makeText(activity,
                            response.header.msg)
                    .show();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        activity.progressDialog.dismiss();
        NewDataToast
                .makeText(activity, "请求失败")
                .show();
    }
}
