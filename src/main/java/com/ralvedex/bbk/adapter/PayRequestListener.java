/*
 * Handles the server reply to a payment request from OrderListAdapter. On state "0000" it passes
 * the reply's msg, the activity and the adapter's handler to the payment call. Otherwise it
 * dismisses the adapter's progress dialog and shows msg as a toast. onFinish shows a payment error
 * toast.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.bean.BBKHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class PayRequestListener implements ResponseListener {

    final OrderListAdapter adapter;

    PayRequestListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String respString) {

        BBKHeader bbkHeader = ZDevBeanUtils.jsonToBean(respString, BBKHeader.class);
        // bbkHeader is used without a null check, so the reply must parse.
        if ("0000".equals(bbkHeader.state)) {
            try {
                // 支付
                com.alipay.a.b.a_2.a(bbkHeader.msg, adapter.activity, adapter.handler);
            } catch (Exception e) {
                e.printStackTrace();
                adapter.progressDialog.dismiss();
                NewDataToast.makeText(adapter.activity, "支付出错,请重试...").show();
            }
        } else {
            adapter.progressDialog.dismiss();
            NewDataToast.makeText(adapter.activity, bbkHeader.msg).show();
        }
    }

    @Override
    public void onFinish() {
        // The progress dialog is not dismissed here.
        NewDataToast.makeText(adapter.activity, "支付出错,请重试...").show();
    }
}
