/*
 * Handles the server reply to an order-confirm request sent by OrderConfirmClickListener. It
 * dismisses the progress dialog and parses the reply. On state "0000" it marks the order stored in
 * the tapped view's tag as completed (stateId 3) and refreshes the list through the owner's
 * adapter. Any other state shows the server's message, and onFinish shows a failure toast.
 */
package com.ralvedex.bbk.adapter;

import android.app.Dialog;
import android.view.View;

import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.ralvedex.bbk.bean.OrderList.ResultsList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 确认订单完结请求类
 */
class ConfirmOrderResponseListener implements ResponseListener {

    private final Dialog dialog;
    private final View itemView;
    /**
     * Gives access to the adapter, whose activity shows toasts and whose list is refreshed.
     */
    final OrderConfirmClickListener owner;

    ConfirmOrderResponseListener(OrderConfirmClickListener owner, Dialog dialog, View itemView) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemView = itemView;
    }

    @Override
    public void onResponse(String respString) {

        // Dismissed before parsing, so the dialog also closes when the reply yields no bean and
        // the method returns early.
        dialog.dismiss();

        BBKOnlyHeader responseBean = ZDevBeanUtils.jsonToBean(respString, BBKOnlyHeader.class);
        if (responseBean == null) {
            return;
        }
        if ("0000".equals(responseBean.header.state)) {

            NewDataToast.makeText(owner.adapter.activity, "交易成功").show();
            // The tag must hold the order record. The same object sits in the adapter's data, so
            // editing it here changes the displayed row after notifyDataSetChanged.
            ResultsList currOrder = (ResultsList) itemView.getTag();

            currOrder.stateId = 3;
            currOrder.stateName = "交易成功";

            owner.adapter.notifyDataSetChanged();
        } else {
            NewDataToast.makeText(owner.adapter.activity, responseBean.header.msg).show();
        }
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        NewDataToast.makeText(owner.adapter.activity, "操作失败").show();
    }
}
