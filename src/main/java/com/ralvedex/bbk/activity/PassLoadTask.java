/*
 * Loads the user's earlier passes for the current house in the background and shows them. doWork
 * stores the BorrowApi result on passActivity.pass. onResult reads that field rather than its
 * result code, because doWork returns 0 on both success and network failure.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.PassAdapter;
import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class PassLoadTask extends ZDevAsyncExecutor {
    final PassActivity passActivity;

    PassLoadTask(PassActivity passActivity) {
        this.passActivity = passActivity;
    }

    @Override
    public void onResult(int resultCode) {
        this.passActivity.loadingDialog.dismiss();
        // The list is shown only for a parsed reply with state "0000" and at least one result;
        // otherwise the dialog just closes and nothing is displayed.
        if (this.passActivity.pass != null && this.passActivity.pass.header.state.equals("0000") && this.passActivity.pass.data.resultsList.size() > 0) {
            NewDataToast.makeText(this.passActivity, "加载完成").show();
            this.passActivity.passTitleText.setText("我过去发布的放行单");
            this.passActivity.passAdapter = new PassAdapter(this.passActivity, this.passActivity.pass.data.resultsList);
            this.passActivity.passListView.setAdapter(this.passActivity.passAdapter);
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext appContext = (AppContext) AppContext.getInstance();
            BorrowApi borrowApi = new BorrowApi();
            this.passActivity.pass = borrowApi.findPassInfoPage("10", "1", appContext.currentHouse.cellId, null, appContext.loginUser.regUserId, 0);
            return 0;
        } catch (NetConnectErrorException e) {
            // handleException deals with the error, and pass keeps whatever value it had before
            // this run.
            e.handleException();
            return 0;
        }
    }
}
