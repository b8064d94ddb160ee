/*
 * Creates a pass for the phone number typed on the pass screen. doWork calls
 * BorrowApi.createPassCode with that number, the current house's numberId and the user's id, and
 * keeps the reply in response. onResult closes the dialog and reports the outcome. A network
 * failure leaves response unset, so only the dialog closes.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class PassSubmitTask extends ZDevAsyncExecutor {
    final PassSubmitListener listener;
    BBKPaketannahme response;

    PassSubmitTask(PassSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        this.listener.passActivity.submitDialog.dismiss();
        if (this.response != null && this.response.header.state.equals("0000")) {
            NewDataToast.makeText(this.listener.passActivity, "成功").show();
            // The phone field is cleared only after success, so a failed attempt keeps the number
            // for another try.
            this.listener.passActivity.phoneEdit.setText("");
        } else if (this.response != null) {
            // A failed reply shows the server's header message rather than a fixed text.
            NewDataToast.makeText(this.listener.passActivity, this.response.header.msg).show();
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext appContext = (AppContext) AppContext.getInstance();
            this.response = new BorrowApi().createPassCode(this.listener.passActivity.phoneEdit.getText().toString(), "24", appContext.currentHouse.numberId, appContext.loginUser.regUserId, "0", null, null);
            return 0;
        } catch (NetConnectErrorException e) {
            e.handleException();
            return 0;
        }
    }
}
