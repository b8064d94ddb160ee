/*
 * Handles the server reply to an order-close request sent by OrderCloseClickListener. It dismisses
 * the progress dialog and parses the reply. On state "0000" it marks the order stored in the
 * tapped view's tag as closed (stateId 4) and refreshes the list through the owner's adapter. Any
 * other state shows the server's message, and onFinish shows a failure toast.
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
 * 关闭订单请求类
 */
class CloseOrderResponseListener implements ResponseListener {
    private final Dialog dialog;
    private final View itemView;

    /**
     * Gives access to the adapter, whose activity is used for toasts and whose list is refreshed
     * after the order changes.
     */
    final OrderCloseClickListener owner;

    CloseOrderResponseListener(OrderCloseClickListener owner, Dialog dialog, View itemView) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemView = itemView;
    }

    @Override
    public void onResponse(String respString) {

        // Dismissed before parsing, so the dialog also closes on the early return below when the
        // reply yields no bean.
        dialog.dismiss();

        BBKOnlyHeader responseBean = ZDevBeanUtils.jsonToBean(respString, BBKOnlyHeader.class);
        if (responseBean == null) {
            return;
        }
        if ("0000".equals(responseBean.header.state)) {

            NewDataToast.makeText(owner.adapter.activity, "已取消").show();
            // The tapped view's tag must be the order record. Changing it in place is what changes
            // the row the adapter shows once it is notified.
            ResultsList currOrder = (ResultsList) itemView.getTag();

            currOrder.stateId = 4;
            currOrder.stateName = "交易关闭";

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
