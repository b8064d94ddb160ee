/*
 * Posts a reply optimistically. The typed text is added as a ReplyList to the post at
 * replyPosition and shown at once, and then ReplySubmitTask sends it. Empty input is ignored.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.util.ZDevStringUtils;

/**
     * 回复
     */
    class NeighborhoodReplySubmitClick implements View.OnClickListener{
        final NeighborhoodFragment fragment;
        NeighborhoodReplySubmitClick(NeighborhoodFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if(!ZDevStringUtils.isEmpty(fragment.hufEditText.getText().toString())){
                AppContext appContext = (AppContext) AppContext.getInstance();
                // ReplyList is an inner class of BBKFriends, so it is created through the
                // fragment's friends instance, which must already be loaded.
                BBKFriends.ReplyList rl=fragment.friends.new ReplyList();
                rl.nickName=appContext.loginUser.nickName;
                rl.replyContent=fragment.hufEditText.getText().toString();
                // replyPosition selects the post being replied to. ReplySubmitTask removes the last
                // reply of that post again if sending fails.
                fragment.friends.data.resultsList.get(fragment.replyPosition).replyList.add(rl);
                fragment.friendAdapter.items=fragment.friends.data.resultsList;
                fragment.friendAdapter.notifyDataSetChanged();
                // The task re-reads hufEditText instead of using rl, so the field stays filled
                // until the server answers.
                new ReplySubmitTask(this,appContext).execute();
            }
        }
    }
