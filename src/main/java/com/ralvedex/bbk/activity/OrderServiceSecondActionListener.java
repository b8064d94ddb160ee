/*
 * A second click handler with the same effect as OrderServiceActionListener: it opens the
 * reservation calendar dialog through showCalendarDialog.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderServiceSecondActionListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceSecondActionListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        this.orderServiceActivity.showCalendarDialog();
    }
}
