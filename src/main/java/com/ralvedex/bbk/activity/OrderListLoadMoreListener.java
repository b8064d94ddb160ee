/*
 * Builds and sends the GET request for the next page of the logged-in user's orders when the list
 * view asks for more data. The reply goes to OrderListLoadMoreResponseListener, which advances
 * orderListActivity.pageNumber only after a full page arrives, so this request uses whatever page
 * number is currently stored.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.ApiConfig;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

class OrderListLoadMoreListener implements ZDevListView.onLoadMoreListener {
    final OrderListActivity orderListActivity;

    OrderListLoadMoreListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    public void doLoadMoreData(ZDevListView view) {
        AppContext appContext = (AppContext) AppContext.getInstance();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this.orderListActivity, "http://www.api-host.example/xbyzhxq_api/order/findOrderByPage.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        // Page size and page number go out as decimal strings, e.g. pageSize 10 and pageNumber 2
        // give countPerPages=10 and pageNumbers=2.
        StringBuilder sb = new StringBuilder(String.valueOf(ApiConfig.pageSize));
        request.addParam("countPerPages", sb.toString());
        sb = new StringBuilder(String.valueOf(this.orderListActivity.pageNumber));
        request.addParam("pageNumbers", sb.toString());
        request.addParam("regUserId", appContext.loginUser.regUserId);
        // addSign is called last, after every parameter is in place.
        request.addSign("YOUR_SIGN_KEY");
        request.send(new OrderListLoadMoreResponseListener(this));
    }
}
