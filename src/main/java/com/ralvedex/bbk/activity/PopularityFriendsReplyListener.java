/*
 * Posts a reply to the topic at replyPosition. The reply is first added locally to friendsData and
 * the adapter refreshed, then ReplySubmitTask is started to send it. friendsData and
 * friendsAdapter must already be loaded, and replyPosition must point inside the results list.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.util.ZDevStringUtils;

class PopularityFriendsReplyListener implements View.OnClickListener {
    final PopularityFriendsActivity popularityFriendsActivity;

    PopularityFriendsReplyListener(PopularityFriendsActivity popularityFriendsActivity) {
        this.popularityFriendsActivity = popularityFriendsActivity;
    }

    @Override
    public void onClick(View v) {
        // Blank reply text is ignored with no message.
        if (!ZDevStringUtils.isEmpty(this.popularityFriendsActivity.replyEdit.getText().toString())) {
            AppContext appContext = (AppContext) AppContext.getInstance();
            // ReplyList is an inner class of BBKFriends, so it is created through the loaded
            // friendsData instance.
            BBKFriends.ReplyList replyData = this.popularityFriendsActivity.friendsData.new ReplyList();
            replyData.nickName = appContext.loginUser.nickName;
            replyData.replyContent = this.popularityFriendsActivity.replyEdit.getText().toString();
            this.popularityFriendsActivity.friendsData.data.resultsList.get(this.popularityFriendsActivity.replyPosition).replyList.add(replyData);
            this.popularityFriendsActivity.friendsAdapter.items = this.popularityFriendsActivity.friendsData.data.resultsList;
            this.popularityFriendsActivity.friendsAdapter.notifyDataSetChanged();
            new ReplySubmitTask(this, appContext).execute();
        }
    }
}
