/*
 * Receives the payment result as a String in msg.obj and dismisses the adapter's progress dialog.
 * It then reads the status from the result object built from that string. Status "9000" marks the
 * order at adapter.pageIndex as paid (stateId 1) and refreshes the list. "6002" shows a network
 * error toast, and any other status shows a generic payment error.
 */
package com.ralvedex.bbk.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvedex.bbk.bean.OrderList.ResultsList;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 支付结果处理类
 */
class PayResultHandler extends Handler {

    final OrderListAdapter adapter;

    PayResultHandler(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        // Dismissed first, so the dialog closes for every status.
        adapter.progressDialog.dismiss();
        // msg.obj must be a String, or this cast throws.
        com.alipay.a.b.e payResult = new com.alipay.a.b.e((String) msg.obj);

        // 解析结果状态
        payResult.b();
        // Read after b() is called.
        String resultStatus = payResult.a;

        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {

            // pageIndex is the row stored by OrderPayClickListener when pay was tapped, so orders
            // must keep the same order at that index until the result arrives.
            ResultsList order = adapter.orders.get(adapter.pageIndex);

            order.stateId = 1;
            order.stateName = "已付款";

            NewDataToast.makeText(adapter.activity, "支付成功").show();
            adapter.notifyDataSetChanged();
        } else {
            // 判断resultStatus 为非"9000"则代表支付失败
            if (TextUtils.equals(resultStatus, "6002")) {
                NewDataToast.makeText(adapter.activity, "网络连接出错,请重试.").show();
            } else {
                NewDataToast.makeText(adapter.activity, "支付出错,请重试.").show();
            }
        }
    }
}
