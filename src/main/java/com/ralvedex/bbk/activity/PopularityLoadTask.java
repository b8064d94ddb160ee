/*
 * Loads one page of topics for the current house, sorted by reply count in descending order, and
 * shows it in PopularityFriendsActivity. doWork sends the request through TopicApi with the
 * activity's pageSize and pageNumber plus the cell and logged-in user from AppContext, and stores
 * the reply in friendsData. onResult then updates the count label and the list. The adapter is
 * created on the first good load and reused afterwards, so later loads replace its items rather
 * than append to them.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.ForumAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class PopularityLoadTask extends ZDevAsyncExecutor {

    final PopularityRefreshListener refreshListener;

    PopularityLoadTask(PopularityRefreshListener refreshListener) {

        this.refreshListener = refreshListener;
    }

    @Override
    public void onResult(int result) {

        // A result counts only when it exists, has state "0000" and holds at least one row;
        // anything else removes the list's adapter.
        if (refreshListener.activity.friendsData != null &&
                refreshListener.activity.friendsData.header.state.equals("0000") &&
                refreshListener.activity.friendsData.data.resultsList.size() > 0) {

            refreshListener.activity.countView.setText("共" + refreshListener.activity.friendsData.data.
                    totalRecord + "条朋友圈动态");

            // First load: build the adapter over the rows and make the list visible.
            if (refreshListener.activity.friendsAdapter == null) {
                refreshListener.activity.friendsAdapter = new ForumAdapter(refreshListener.activity,
                        refreshListener.activity.friendsData.data.resultsList);
                refreshListener.activity.listView.setAdapter(refreshListener.activity.friendsAdapter);
                refreshListener.activity.listView.setVisibility(View.VISIBLE);
            } else {

                // Later loads swap in the new rows and let the adapter redraw.
                refreshListener.activity.friendsAdapter.items =
                        refreshListener.activity.friendsData.data.resultsList;
                refreshListener.activity.friendsAdapter.notifyDataSetChanged();
            }
            // A page shorter than 20 rows is taken as the last one; for example, 7 rows marks the
            // list as fully loaded.
            if (refreshListener.activity.friendsData.data.resultsList.size() < 20) {

                refreshListener.activity.listView.finishedLoad("已显示全部");
            }
        } else {
            refreshListener.activity.listView.setAdapter(null);
        }
    }

    @Override
    public int doWork() {

        AppContext context;
        try {
            context = (AppContext) AppContext.getInstance();

            TopicApi topicApi = new TopicApi();
            refreshListener.activity.friendsData = topicApi.loadSortedTopicPage(refreshListener.activity.pageSize,
                    refreshListener.activity.pageNumber, context.currentHouse.cellId, context.loginUser.regUserId, "replyCount-desc");
        } catch (NetConnectErrorException e) {
            e.handleException();
            // Both paths return 0, so onResult can tell a failure apart only through friendsData.
            return 0;
        }

        return 0;
    }
}
