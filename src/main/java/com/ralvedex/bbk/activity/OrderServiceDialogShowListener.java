package com.ralvedex.bbk.activity;

import android.content.DialogInterface;

class OrderServiceDialogShowListener implements DialogInterface.OnShowListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceDialogShowListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs once the calendar dialog is visible, calling calendarPicker's a().
        this.orderServiceActivity.calendarPicker.a();
    }
}
