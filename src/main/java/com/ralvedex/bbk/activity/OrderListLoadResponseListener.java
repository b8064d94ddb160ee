/*
 * Handles the reply to the first order-list request. It stores the parsed OrderList on the
 * activity, builds an OrderListAdapter from its results and attaches it to the list view. That
 * adapter is the one OrderListLoadMoreResponseListener later appends to. A failed parse, a
 * non-"0000" state, or onFinish shows the no-orders toast instead.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.OrderListAdapter;
import com.ralvedex.bbk.api.ApiConfig;
import com.ralvedex.bbk.bean.OrderList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OrderListLoadResponseListener implements ResponseListener {
    final OrderListActivity orderListActivity;

    OrderListLoadResponseListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    public void onResponse(String result) {
        // Dismissed before parsing so the dialog closes whatever the outcome.
        this.orderListActivity.progressDialog.dismiss();
        this.orderListActivity.orderList = ZDevBeanUtils.jsonToBean(result, OrderList.class);
        if (this.orderListActivity.orderList != null) {
            if ("0000".equals(this.orderListActivity.orderList.header.state)) {
                this.orderListActivity.orderAdapter = new OrderListAdapter(this.orderListActivity, this.orderListActivity.orderList.data.resultsList);
                this.orderListActivity.orderListView.setAdapter(this.orderListActivity.orderAdapter);
                // A first page shorter than ApiConfig.pageSize is complete, so further loading is
                // disabled. A full page bumps pageNumber, e.g. from 1 to 2, so the next load-more
                // request asks for the following page.
                if (this.orderListActivity.orderList.data.resultsList.size() < ApiConfig.pageSize) {
                    this.orderListActivity.orderListView.finishedLoad("已显示全部");
                    return;
                }
                this.orderListActivity.pageNumber = this.orderListActivity.pageNumber + 1;
                return;
            }
            NewDataToast.makeText(this.orderListActivity, "当前没有订单信息...").show();
        } else {
            NewDataToast.makeText(this.orderListActivity, "当前没有订单信息...").show();
        }
    }

    @Override
    public void onFinish() {
        this.orderListActivity.progressDialog.dismiss();
        NewDataToast.makeText(this.orderListActivity, "当前没有订单信息...").show();
    }
}
