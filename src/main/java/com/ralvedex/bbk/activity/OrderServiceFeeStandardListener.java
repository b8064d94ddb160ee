/*
 * Opens OnlineBuyActivity as an in-app page for the fee standard when clicked. It passes the page
 * header under "head_name" and the address to load under "url", with the access id carried in that
 * address's query string.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OrderServiceFeeStandardListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceFeeStandardListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.orderServiceActivity, OnlineBuyActivity.class);
        intent.putExtra("head_name", "收费标准");
        intent.putExtra("url", "http://www.api-host.example/xbyzhxq_api/app/celebrationItemsList.htm?accessId=YOUR_ACCESS_ID");
        this.orderServiceActivity.startActivity(intent);
    }
}
