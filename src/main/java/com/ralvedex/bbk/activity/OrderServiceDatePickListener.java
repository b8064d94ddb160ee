/*
 * Copies the date chosen in the calendar picker into the reservation time field as a yyyy-MM-dd
 * string. OrderServiceSubmitClickListener later hands that text to OrderServiceActivity.parseDate.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class OrderServiceDatePickListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceDatePickListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        String selectDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(this.orderServiceActivity.calendarPicker.getSelectedDate().getTime()));
        this.orderServiceActivity.timeEdit.setText(selectDate);
    }
}
