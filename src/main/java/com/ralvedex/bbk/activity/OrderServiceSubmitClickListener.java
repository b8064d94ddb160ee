/*
 * Validates the reservation form on submit and, when it passes, shows a progress dialog and starts
 * OrderServiceReserveTask with the time and message read here. Checks run in order: empty time,
 * then empty message, then a time before today. Each failure shows its own toast and stops.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

class OrderServiceSubmitClickListener implements View.OnClickListener {
    final OrderServiceActivity orderServiceActivity;

    OrderServiceSubmitClickListener(OrderServiceActivity orderServiceActivity) {
        this.orderServiceActivity = orderServiceActivity;
    }

    @Override
    public void onClick(View v) {
        String reserveTime = this.orderServiceActivity.timeEdit.getText().toString();
        String remark = this.orderServiceActivity.propertyMessageEdit.getText().toString();
        if (ZDevStringUtils.isEmpty(reserveTime)) {
            NewDataToast.makeText(this.orderServiceActivity, "请选择预约时间").show();
        } else if (ZDevStringUtils.isEmpty(remark)) {
            NewDataToast.makeText(this.orderServiceActivity, "请输入留言").show();
        } else if (OrderServiceActivity.parseDate(this.orderServiceActivity.timeEdit.getText().toString()).before(this.orderServiceActivity.getToday())) {
            NewDataToast.makeText(this.orderServiceActivity, "请选择正确的预约时间").show();
        } else {
            // The dialog is handed to the task, which dismisses it in onResult.
            Dialog progressDialog = new DialogBuildUtils(this.orderServiceActivity, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在预约").getDialog();
            progressDialog.show();
            new OrderServiceReserveTask(this, progressDialog, remark, reserveTime).execute();
        }
    }
}
