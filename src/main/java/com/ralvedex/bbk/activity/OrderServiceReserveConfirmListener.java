/*
 * Runs when the user confirms the reservation-success dialog. It clears the time and message
 * fields and then finishes the reservation form, reaching that activity through the task's submit
 * listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OrderServiceReserveConfirmListener implements View.OnClickListener {
    final OrderServiceReserveTask reserveTask;

    OrderServiceReserveConfirmListener(OrderServiceReserveTask reserveTask) {
        this.reserveTask = reserveTask;
    }

    @Override
    public void onClick(View v) {
        this.reserveTask.submitListener.orderServiceActivity.timeEdit.setText("");
        this.reserveTask.submitListener.orderServiceActivity.propertyMessageEdit.setText("");
        this.reserveTask.submitListener.orderServiceActivity.finish();
    }
}
