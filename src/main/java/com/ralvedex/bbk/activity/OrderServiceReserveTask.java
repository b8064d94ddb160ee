/*
 * Submits a reservation in the background. doWork sends the logged-in user's id, the message, the
 * chosen time and the current house's cell id through CelebrationApi.addCelebration. onResult
 * closes the progress dialog and shows either a success dialog or a failure toast. The message and
 * time are captured when the task is built, so later edits to the form do not change what is sent.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.ralvedex.bbk.api.CelebrationApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.DialogBuildUtils;

class OrderServiceReserveTask extends ZDevAsyncExecutor {
    final OrderServiceSubmitClickListener submitListener;
    private final Dialog progressDialog;
    private final String remark;
    private final String reserveTime;

    OrderServiceReserveTask(OrderServiceSubmitClickListener submitListener, Dialog progressDialog, String remark, String reserveTime) {
        this.submitListener = submitListener;
        this.progressDialog = progressDialog;
        this.remark = remark;
        this.reserveTime = reserveTime;
    }

    @Override
    public void onResult(int resultCode) {
        // Dismissed first so the progress dialog closes on both outcomes.
        this.progressDialog.dismiss();
        if (acceptedCode == resultCode) {
            // The success dialog's button is wired to OrderServiceReserveConfirmListener, which
            // clears the form and closes the screen.
            new DialogBuildUtils(this.submitListener.orderServiceActivity, DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示:").setMessage("您已经预约成功，我们的客服顾问将在最快的时间内给您回电").setYesButton("确定", new OrderServiceReserveConfirmListener(this)).getDialog().show();
        } else {
            NewDataToast.makeText(this.submitListener.orderServiceActivity, "预约失败,请重试..").show();
        }
    }

    @Override
    public int doWork() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        CelebrationApi celebrationApi = new CelebrationApi();
        if ("0000".equals(celebrationApi.addCelebration(appContext.loginUser.regUserId, this.remark, this.reserveTime, appContext.currentHouse.cellId).header.state)) {
            return acceptedCode;
        }
        return notFoundCode;
    }
}
