/*
 * Handles a tap on an order's confirm control. The tapped view's tag supplies the order, whose
 * orderId is posted with an access id and a signature to the success endpoint. A progress dialog
 * stays up until ConfirmOrderResponseListener dismisses it. That listener receives the same view,
 * so it can mark the order complete once the reply arrives.
 */
package com.ralvedex.bbk.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.OrderList.ResultsList;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 确认订单点击事件
 */
class OrderConfirmClickListener implements OnClickListener {

    final OrderListAdapter adapter;

    OrderConfirmClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag must hold the order record. The response listener casts the same tag again
        // later.
        ResultsList order = (ResultsList) v.getTag();
        final Dialog dialog =
                new DialogBuildUtils(adapter.activity, DialogStyle.ProgressDialog)
                        .setMessage("请稍后...").getDialog();
        // 显示加载框
        dialog.show();
        // 确认订单
        // 服务器地址
        ZHttpPostRequest request =
                ZRequestCreator.createPostRequest(adapter.activity,
                        "http://api.example/xbyzhxq_api/order/updateOrderSuccess.htm");
        // 参数
        request.addParam("accessId", "YOUR_ACCESS_ID");
        // orderId is the only per-order value sent.
        request.addParam("orderId", order.orderId);
        request.addSign("YOUR_ACCESS_KEY");

        // The dialog and the view are handed on, so the reply can close one and update the other.
        request.send(new ConfirmOrderResponseListener(this, dialog, v));
    }
}
