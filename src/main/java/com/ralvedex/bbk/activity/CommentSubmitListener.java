/*
 * Checks and sends a shop comment. An empty content field shows a toast and sends nothing.
 * Otherwise the progress dialog is shown, and shopId, the rating, the text and the logged-in
 * user's regUserId go out as a signed post whose reply is handled by
 * CommentSubmitResponseListener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.ZDevStringUtils;

class CommentSubmitListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ZDevStringUtils.isEmpty(activity.contentEdit.getText().toString())) {
            NewDataToast.makeText(activity, "请填写评价内容").show();
        } else {
            AppContext app = (AppContext) AppContext.getInstance();
            // CommentSubmitResponseListener dismisses this dialog in both onResponse and onFinish.
            activity.progressDialog.show();
            ZHttpPostRequest req = ZRequestCreator.createPostRequest(activity,
                    "http://api.service.example/xbyzhxq_api/shop/addShopComment.htm");
            req.addParam("accessId", "YOUR_ACCESS_ID");
            req.addParam("shopId", activity.shopId);
            // The rating is cast to int, which drops the fraction, so a bar value of 3.5 is sent
            // as "3".
            req.addParam("sorce", new StringBuilder().append((int) activity.serviceRatingBar.getRating()).toString());
            req.addParam("content", activity.contentEdit.getText().toString());
            req.addParam("regUserId", app.loginUser.regUserId);
            req.addSign("YOUR_SIGN_KEY");
            req.send(new CommentSubmitResponseListener(this));
        }
    }

}
