/*
 * Opens the calendar dialog on the reservation screen through
 * OrderServiceActivity.showCalendarDialog when clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderServiceActionListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceActionListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        this.orderServiceActivity.showCalendarDialog();
    }
}
