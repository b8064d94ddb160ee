/*
 * Handles the reply to a load-more request. A successful page is appended to the adapter's orders,
 * and the list view is then either told to keep listening or marked as finished. A page shorter
 * than ApiConfig.pageSize means the end was reached, so pageNumber advances only when the page was
 * full.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.ApiConfig;
import com.ralvedex.bbk.bean.OrderList;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OrderListLoadMoreResponseListener implements ResponseListener {
    final OrderListLoadMoreListener loadMoreListener;

    OrderListLoadMoreResponseListener(OrderListLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onResponse(String result) {
        OrderList nextOrderList = ZDevBeanUtils.jsonToBean(result, OrderList.class);
        if (nextOrderList != null) {
            if ("0000".equals(nextOrderList.header.state)) {
                this.loadMoreListener.orderListActivity.orderAdapter.orders.addAll(nextOrderList.data.resultsList);
                this.loadMoreListener.orderListActivity.orderAdapter.notifyDataSetChanged();
                // With pageSize 10, a page of 7 orders ends paging, while a page of 10 moves
                // pageNumber from 2 to 3 for the next request.
                if (nextOrderList.data.resultsList.size() < ApiConfig.pageSize) {
                    this.loadMoreListener.orderListActivity.orderListView.finishedLoad("已显示全部");
                    return;
                }
                this.loadMoreListener.orderListActivity.pageNumber = this.loadMoreListener.orderListActivity.pageNumber + 1;
                this.loadMoreListener.orderListActivity.orderListView.continueListener();
                return;
            }
            // A non-"0000" state, like a failed parse below, also ends paging, so the list stops
            // offering more.
            this.loadMoreListener.orderListActivity.orderListView.finishedLoad("已显示全部");
        } else {
            this.loadMoreListener.orderListActivity.orderListView.finishedLoad("已显示全部");
        }
    }

    @Override
    public void onFinish() {
        // onFinish marks the list finished the same way as a failed reply.
        this.loadMoreListener.orderListActivity.orderListView.finishedLoad("已显示全部");
    }
}
