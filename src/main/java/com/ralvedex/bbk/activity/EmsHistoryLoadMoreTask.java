/*
 * Fetches the next page of the logged-in user's records into a private history object. It appends
 * those rows to the activity's history list, which the adapter then shows. The page index is a
 * string, so a retry parses it, subtracts one and turns it back into a string.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.ExpressOutApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.EMShistory;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class EmsHistoryLoadMoreTask extends ZDevAsyncExecutor {

    /**
     * Holds only the page this task fetched; null after a network error.
     */
    private EMShistory history;

    final EMShistoryActivity activity;

    EmsHistoryLoadMoreTask(EMShistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            ExpressOutApi api = new ExpressOutApi();
            this.history = api
                    .findExpressOutInfoPage(this.activity.pageSize,
                            this.activity.pageIndex, cxt.loginUser.regUserId);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        if (this.history != null
                && this.history.header.state.equals("0000")
                && this.history.data.resultsList.size() > 0) {
            this.activity.history.data.resultsList
                    .addAll(this.history.data.resultsList);
            // The adapter is pointed at the activity's grown list, so it shows every page loaded
            // so far.
            this.activity.adapter.list = this.activity.history.data.resultsList;
            this.activity.adapter.notifyDataSetChanged();
            if (this.history.data.resultsList.size() < 20) {
                this.activity.historyList.finishedLoad("已显示全部");
            } else {
                this.activity.historyList.continueListener();
            }
        } else if (this.history != null
                && this.history.header.state.equals("0000")) {
            // A good reply with no rows means there is nothing after the last page.
            this.activity.historyList.finishedLoad("已显示全部");
        } else {
            // the next scroll asks for the same page again
            this.activity.pageIndex = String.valueOf(Integer.parseInt(this.activity.pageIndex) - 1);
            this.activity.historyList.continueListener();
        }
    }
}
