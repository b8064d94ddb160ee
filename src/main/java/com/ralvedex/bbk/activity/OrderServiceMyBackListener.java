/*
 * Closes the my-reservations screen when its back view is clicked; it holds only a reference to
 * that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderServiceMyBackListener implements View.OnClickListener {
    final OrderServiceMyActivity orderServiceMyActivity;

    OrderServiceMyBackListener(OrderServiceMyActivity orderServiceMyActivity) {
        this.orderServiceMyActivity = orderServiceMyActivity;
    }

    @Override
    public void onClick(View v) {
        this.orderServiceMyActivity.finish();
    }
}
