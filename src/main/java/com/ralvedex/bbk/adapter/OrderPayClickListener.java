/*
 * Handles a tap on an order's pay control by reading the row index from the view's tag, storing it
 * in adapter.pageIndex and asking the adapter to pay for that order.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.OrderList.ResultsList;

/**
 * 支付点击事件
 */
class OrderPayClickListener implements OnClickListener {

    final OrderListAdapter adapter;

    OrderPayClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Here the tag must be an Integer row index, not the order itself. PayResultHandler later
        // reads pageIndex to find the same order.
        adapter.pageIndex = (Integer) v.getTag();
        ResultsList order = adapter.orders.get(adapter.pageIndex);

        adapter.pay(order.orderId);
    }
}
