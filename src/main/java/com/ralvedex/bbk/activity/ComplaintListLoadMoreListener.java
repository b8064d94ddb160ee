/*
 * Advances pageIndex by one before starting ComplaintListLoadMoreTask, so the task reads the next
 * page number from the activity when it runs.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class ComplaintListLoadMoreListener implements ZDevListView.onLoadMoreListener {

    final ComplaintListActivity activity;

    ComplaintListLoadMoreListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doLoadMoreData(ZDevListView listView) {
        activity.pageIndex += 1;
        new ComplaintListLoadMoreTask(this).execute();
    }

}
