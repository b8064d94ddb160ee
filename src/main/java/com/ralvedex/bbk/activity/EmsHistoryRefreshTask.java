package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.ExpressOutApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.EMShistory;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class EmsHistoryRefreshTask extends ZDevAsyncExecutor {

    /**
     * Fetched into a private field so a failed refresh leaves the activity's history intact.
     */
    private EMShistory history;

    final EmsHistoryRefreshListener refreshListener;

    EmsHistoryRefreshTask(EmsHistoryRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            ExpressOutApi api = new ExpressOutApi();
            this.history = api.findExpressOutInfoPage(
                    this.refreshListener.activity.pageSize,
                    this.refreshListener.activity.pageIndex,
                    cxt.loginUser.regUserId);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        // The pull indicator closes on every outcome.
        this.refreshListener.activity.pullRefreshView.finishRefresh();
        if (this.history != null
                && this.history.header.state.equals("0000")
                && this.history.data.resultsList.size() > 0) {
            // Only an adapter that is already bound gets refreshed. Before the first load
            // succeeds, a refresh updates nothing.
            if (this.refreshListener.activity.adapter != null) {
                this.refreshListener.activity.history = this.history;
                NewDataToast.makeText(
                        this.refreshListener.activity, "刷新成功").show();
                this.refreshListener.activity.adapter.list = this.history.data.resultsList;
                this.refreshListener.activity.adapter.notifyDataSetChanged();
                // Under 20 rows ends paging.
                if (this.history.data.resultsList.size() < 20) {
                    this.refreshListener.activity.historyList
                            .finishedLoad("已显示全部");
                }
            } else if (this.history != null
                    && this.history.header.state.equals("0000")
                    && this.history.data.resultsList.size() == 0) {
                NewDataToast.makeText(this.refreshListener.activity,
                        "暂无数据").show();
            }
        }
    }
}
