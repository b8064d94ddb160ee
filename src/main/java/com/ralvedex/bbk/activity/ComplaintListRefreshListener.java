/*
 * Starts ComplaintListRefreshTask on a pull-to-refresh, then calls finishRefresh on refreshView
 * right after starting it.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class ComplaintListRefreshListener implements PullRefreshView.OnPullRefreshListener {

    final ComplaintListActivity activity;

    ComplaintListRefreshListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new ComplaintListRefreshTask(this).execute();
        activity.refreshView.finishRefresh();
    }

}
