/*
 * Reloads the first page of the user's history records after a pull-to-refresh. The reply lands in
 * a private field and is copied into the activity's history only when it is good, so a failed
 * reload keeps the rows already shown. onResult ends the pull gesture first. It then rebuilds or
 * refills the list, or reports that no data came back.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.EmsHistoryAdapter;
import com.ralvedex.bbk.api.ExpressOutApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.EMShistory;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class EmsHistoryRefreshTask extends ZDevAsyncExecutor {

    /**
     * This task's own reply; stays null when the network call throws.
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
            // Uses the page index the listener just set to "1", so it asks for the first page.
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
        // The gesture is closed on every outcome, including a failed reply that changes nothing
        // else.
        this.refreshListener.activity.pullRefreshView.finishRefresh();
        if (this.history != null
                && this.history.header.state.equals("0000")
                && this.history.data.resultsList.size() > 0) {
            // Without an adapter yet (the first load failed or was empty), the refresh creates
            // it and shows the list.
            this.refreshListener.activity.history = this.history;
            NewDataToast.makeText(
                    this.refreshListener.activity, "刷新成功").show();
            if (this.refreshListener.activity.adapter == null) {
                this.refreshListener.activity.adapter = new EmsHistoryAdapter(this.refreshListener.activity,
                        this.history.data.resultsList);
                this.refreshListener.activity.historyList.setAdapter(this.refreshListener.activity.adapter);
            } else {
                this.refreshListener.activity.adapter.list = this.history.data.resultsList;
                this.refreshListener.activity.adapter.notifyDataSetChanged();
            }
            this.refreshListener.activity.historyList.setVisibility(View.VISIBLE);
            // paging starts again after page 1; under 20 rows ends it.
            this.refreshListener.activity.historyList.finishedOpen();
            if (this.history.data.resultsList.size() < 20) {
                this.refreshListener.activity.historyList
                        .finishedLoad("已显示全部");
            }
        } else if (this.history != null
                && this.history.header.state.equals("0000")
                && this.history.data.resultsList.size() == 0) {
            NewDataToast.makeText(this.refreshListener.activity,
                    "暂无数据").show();
            // With no adapter there is nothing to clear, so an empty reply only shows the toast;
            // with one, its rows are replaced by the empty list.
            if (this.refreshListener.activity.adapter != null) {
                this.refreshListener.activity.history = this.history;
                this.refreshListener.activity.adapter.list = this.history.data.resultsList;
                this.refreshListener.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
