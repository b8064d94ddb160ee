/*
 * On pull-to-refresh, resets the history screen's page index to the string "1" and starts a task
 * that reloads that first page.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class EmsHistoryRefreshListener implements PullRefreshView.OnPullRefreshListener {

    final EMShistoryActivity activity;

    EmsHistoryRefreshListener(EMShistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = "1";
        new EmsHistoryRefreshTask(this).execute();
    }

}
