package com.ralvedex.bbk.activity;

import android.content.DialogInterface;

class OrderServiceDialogShowListener implements DialogInterface.OnShowListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceDialogShowListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs once the calendar dialog is visible, so the picker can size itself to the dialog.
        this.orderServiceActivity.calendarPicker.fixDialogDimens();
    }
}
