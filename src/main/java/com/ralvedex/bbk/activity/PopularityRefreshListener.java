/*
 * Pull-to-refresh callback for PopularityFriendsActivity; each refresh starts a new
 * PopularityLoadTask that reaches the activity through this listener.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

class PopularityRefreshListener implements PullRefreshView.OnPullRefreshListener {

    final PopularityFriendsActivity activity;

    PopularityRefreshListener(PopularityFriendsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        new PopularityLoadTask(this).execute();
    }
}
