/*
 * Loads a page of topics for the current house, requested with the "replyCount-desc" sort key, and
 * shows them. doWork stores the TopicApi result in friendsData and returns 0 on both success and
 * network failure. onResult therefore checks friendsData instead of its result code. On a
 * successful non-empty reply it updates the total-count text and, only when no adapter exists yet,
 * creates the ForumAdapter and attaches it to the list view.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.ForumAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class PopularityFriendsLoadTask extends ZDevAsyncExecutor {
    final PopularityFriendsActivity popularityFriendsActivity;

    PopularityFriendsLoadTask(PopularityFriendsActivity popularityFriendsActivity) {
        this.popularityFriendsActivity = popularityFriendsActivity;
    }

    @Override
    public void onResult(int resultCode) {
        this.popularityFriendsActivity.progressDialog.dismiss();
        if (this.popularityFriendsActivity.friendsData != null && this.popularityFriendsActivity.friendsData.header.state.equals("0000") && this.popularityFriendsActivity.friendsData.data.resultsList.size() > 0) {
            this.popularityFriendsActivity.countView.setText("共" + this.popularityFriendsActivity.friendsData.data.totalRecord + "条朋友圈动态");
            // When an adapter already exists only the count text changes, so repeated runs do not
            // replace the list shown.
            if (this.popularityFriendsActivity.friendsAdapter == null) {
                this.popularityFriendsActivity.friendsAdapter = new ForumAdapter(this.popularityFriendsActivity, this.popularityFriendsActivity.friendsData.data.resultsList);
                this.popularityFriendsActivity.listView.setAdapter(this.popularityFriendsActivity.friendsAdapter);
                // A first page under 20 items, e.g. 12, is complete, so the list view is marked
                // finished and stops offering more.
                if (this.popularityFriendsActivity.friendsData.data.resultsList.size() < 20) {
                    this.popularityFriendsActivity.listView.finishedLoad("已显示全部");
                }
            }
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext appContext = (AppContext) AppContext.getInstance();
            TopicApi topicApi = new TopicApi();
            this.popularityFriendsActivity.friendsData = topicApi.loadSortedTopicPage(this.popularityFriendsActivity.pageSize, this.popularityFriendsActivity.pageNumber, appContext.currentHouse.cellId, appContext.loginUser.regUserId, "replyCount-desc");
            return 0;
        } catch (NetConnectErrorException e) {
            // After a network error friendsData keeps its previous value, and onResult checks that
            // value.
            e.handleException();
            return 0;
        }
    }
}
