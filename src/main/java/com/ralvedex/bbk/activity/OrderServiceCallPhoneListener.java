/*
 * Dials the phone number stored on the current house in the application context when clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.util.ZDevStringUtils;

class OrderServiceCallPhoneListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceCallPhoneListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        AppContext appContext = (AppContext) AppContext.getInstance();
        // An empty number is skipped silently: no dial is attempted and no message is shown.
        if (!ZDevStringUtils.isEmpty(appContext.currentHouse.phone)) {
            this.orderServiceActivity.dialPhone(appContext.currentHouse.phone);
        }
    }
}
