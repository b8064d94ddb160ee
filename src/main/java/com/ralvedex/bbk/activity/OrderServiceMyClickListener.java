/*
 * Starts OrderServiceMyActivity, the screen listing the user's own reservations, from the
 * reservation form when clicked; the form stays underneath it.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OrderServiceMyClickListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceMyClickListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        this.orderServiceActivity.startActivity(new Intent(this.orderServiceActivity, OrderServiceMyActivity.class));
    }
}
