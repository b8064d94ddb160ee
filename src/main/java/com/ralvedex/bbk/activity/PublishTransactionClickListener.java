/*
 * Checks the listing form of PostTransactionActivity and posts it. The checks run in a fixed
 * order: title, price, area, phone, description, then photos, and only the first missing item is
 * reported in a toast. When all pass, the text fields go into a map for signing and into
 * activity.requestParams, and the whole set is posted asynchronously. activity.responseHandler
 * receives the reply.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

class PublishTransactionClickListener implements View.OnClickListener {

    final PostTransactionActivity activity;

    PublishTransactionClickListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (ZDevStringUtils
                .isEmpty(activity.titleEdit
                        .getText().toString())) {

            NewDataToast
                    .makeText(activity, "请填写标题")
                    .show();
        } else if (ZDevStringUtils
                .isEmpty(activity.priceEdit
                        .getText().toString())) {

            NewDataToast
                    .makeText(activity, "请填写价格")
                    .show();
        } else if (ZDevStringUtils
                .isEmpty(activity.areaEdit
                        .getText().toString())) {

            NewDataToast
                    .makeText(activity, "请填写面积")
                    .show();
        } else if (ZDevStringUtils
                .isEmpty(activity.phoneEdit
                        .getText().toString())) {

            NewDataToast
                    .makeText(activity, "请填写联系电话")
                    .show();
        } else if (ZDevStringUtils
                .isEmpty(activity.descriptionEdit
                        .getText().toString())) {

            NewDataToast
                    .makeText(activity, "请填写物品描述")
                    .show();
        } else if (activity.requestParams == null) {

            // A null requestParams is treated as no photo chosen, since the photos travel in that
            // same object.
            NewDataToast.makeText(activity, "请选择照片").show();
        } else {
            // Shown only after every check has passed, just before the request is built.
            activity.progressDialog.show();
            AsyncHttpClient client = new AsyncHttpClient();

            AppContext context = (AppContext) AppContext
                    .getInstance();
            // The map holds exactly the fields to be signed: accessId, title, content, phone,
            // area, price, userId and typeId, eight entries in all.
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("accessId", "YOUR_ACCESS_ID");
            maps.put("title", activity.titleEdit.getText().toString());
            maps.put("content", activity.descriptionEdit
                    .getText().toString());
            maps.put("phone", activity.phoneEdit
                    .getText().toString());
            maps.put("area", activity.areaEdit
                    .getText().toString());
            maps.put("price", activity.priceEdit
                    .getText().toString());
            maps.put("userId", context.loginUser.regUserId);
            maps.put("typeId", activity.typeId);

            // signParams derives the signature from the key and the map, so a field added to the
            // request must also be added to maps for the signature to cover it.
            String sign = ZDevMD5Utils.signParams(
                    "YOUR_SIGN_KEY", maps);

            // These puts must mirror the map key for key and value for value, because the sign
            // sent with them was computed from that map.
            activity.requestParams.put("accessId",
                    "YOUR_ACCESS_ID");
            activity.requestParams.put("title",
                    activity.titleEdit.getText().toString());
            activity.requestParams.put("content", activity.descriptionEdit
                    .getText().toString());
            activity.requestParams.put("phone", activity.phoneEdit
                    .getText().toString());
            activity.requestParams.put("area", activity.areaEdit
                    .getText().toString());
            activity.requestParams.put("price", activity.priceEdit
                    .getText().toString());
            activity.requestParams.put("userId",
                    context.loginUser.regUserId);
            activity.requestParams.put("typeId", activity.typeId);
            // sign goes only into the request, never into the map it was computed from.
            activity.requestParams.put("sign", sign);
            // Returns at once; the upload continues in the background and ends in
            // activity.responseHandler.
            client.post(
                    "http://www.community-api.example/xbyzhxq_api/business/addBusinessInfoForApp.htm",
                    activity.requestParams, activity.responseHandler);
        }
    }
}
