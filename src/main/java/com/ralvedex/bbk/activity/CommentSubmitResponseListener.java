/*
 * Handles the reply to the comment post. The progress dialog is dismissed and the body is parsed
 * as Success. A "0000" state toasts success, sets RESULT_OK and finishes CommentActivity; any
 * other state toasts the server message.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.util.Log;

import com.ralvedex.bbk.bean.Success;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class CommentSubmitResponseListener implements ResponseListener {

    final CommentSubmitListener listener;

    CommentSubmitResponseListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        listener.activity.progressDialog.dismiss();
        Success result = ZDevBeanUtils.jsonToBean(response,
                Success.class);
        // A body that fails to parse ends here with no toast, so the comment screen stays open for
        // another try.
        if (result == null) {
            return;
        }
        if (result.header.state.equals("0000")) {
            NewDataToast.makeText(listener.activity, "评价成功...").show();
            listener.activity.setResult(Activity.RESULT_OK, null);
            listener.activity.finish();
        } else {
            NewDataToast.makeText(listener.activity, result.header.msg).show();
        }
    }

    @Override
    public void onFinish() {
        listener.activity.progressDialog.dismiss();
    }

}
