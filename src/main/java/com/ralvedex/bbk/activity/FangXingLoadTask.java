/*
 * Loads the first page of up to 20 pass records for the current house's cell and the logged-in
 * user, then dismisses the loading dialog. A good, non-empty reply shows a completion toast, sets
 * the list title and attaches a new pass adapter. Any other reply leaves the list as it was.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.PassAdapter;
import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class FangXingLoadTask extends ZDevAsyncExecutor {

    final FangXingActivity activity;

    FangXingLoadTask(FangXingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            BorrowApi api = new BorrowApi();
            this.activity.pass = api.findPassInfoPage("20", "1",
                    cxt.currentHouse.cellId, null, cxt.loginUser.regUserId, 1);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        this.activity.loadingDialog.dismiss();
        if (this.activity.pass != null
                && this.activity.pass.header.state.equals("0000")
                && this.activity.pass.data.resultsList.size() > 0) {
            NewDataToast.makeText(this.activity, "加载完成").show();
            this.activity.passListTitle.setText("我过去发布的放行单");
            // A new adapter is built on each successful load, replacing any earlier one.
            this.activity.passAdapter = new PassAdapter(activity,
                    this.activity.pass.data.resultsList);
            this.activity.passList.setAdapter(this.activity.passAdapter);
        }
    }

}
