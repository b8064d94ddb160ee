/*
 * Closes the reservation screen when the back view is clicked, returning to the activity below it
 * in the task.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderServiceBackListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceBackListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        this.orderServiceActivity.finish();
    }
}
