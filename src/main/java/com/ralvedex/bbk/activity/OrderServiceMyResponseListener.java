/*
 * Handles the reply to the my-reservations request. It closes the dialog passed in and parses the
 * JSON into OrderServiceMy. On success with a non-empty list, it attaches a MyOrderAdapter to the
 * celebration list view. Every other outcome, onFinish included, shows the same no-reservations
 * toast.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.ralvedex.bbk.adapter.MyOrderAdapter;
import com.ralvedex.bbk.bean.OrderServiceMy;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OrderServiceMyResponseListener implements ResponseListener {
    final OrderServiceMyActivity orderServiceMyActivity;
    /**
     * Supplied by the caller; this listener only dismisses it.
     */
    private final Dialog dialog;

    OrderServiceMyResponseListener(OrderServiceMyActivity orderServiceMyActivity, Dialog dialog) {
        this.orderServiceMyActivity = orderServiceMyActivity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String result) {
        this.dialog.dismiss();
        OrderServiceMy reservations = ZDevBeanUtils.jsonToBean(result, OrderServiceMy.class);
        if (reservations != null && "0000".equals(reservations.header.state)) {
            // A null or empty results list is reported like a failed request rather than shown as
            // an empty list.
            if (reservations.data.resultsList == null || reservations.data.resultsList.size() <= 0) {
                NewDataToast.makeText(this.orderServiceMyActivity, "您当前没有预约信息").show();
            } else {
                this.orderServiceMyActivity.celebrationListView.setAdapter(new MyOrderAdapter(this.orderServiceMyActivity, reservations.data.resultsList));
            }
        } else {
            NewDataToast.makeText(this.orderServiceMyActivity, "您当前没有预约信息").show();
        }
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
        NewDataToast.makeText(this.orderServiceMyActivity, "您当前没有预约信息").show();
    }
}
