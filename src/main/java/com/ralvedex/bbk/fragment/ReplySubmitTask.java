/*
 * Sends a reply typed in NeighborhoodFragment and settles the reply that
 * NeighborhoodReplySubmitClick already added locally. doWork calls TopicApi.addTopicReply with the
 * fragment's replyTargetId, the login user's regUserId and the current input text, and keeps the
 * result in response. It returns 1 on a network error and 0 otherwise; onResult uses that value
 * and response to keep or roll back the local reply.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
     * 提交回复
     *
     */
    class ReplySubmitTask extends ZDevAsyncExecutor {
        BBKPaketannahme response;
        final NeighborhoodReplySubmitClick parent;
        private final AppContext appContext;

        ReplySubmitTask(NeighborhoodReplySubmitClick parent, AppContext appContext) {
            super();
            this.parent = parent;
            this.appContext = appContext;

        }

        @Override
        public void onResult(int ret) {
            // A ret of 1 comes only from the network-error path. The post's last reply is removed,
            // and it must still be the one just added. For example, a post with 3 replies gets the
            // new one at index 3, and index 3 is removed.
            if (ret == 1) {
                parent.fragment.friends.data.resultsList.get(parent.fragment.replyPosition).replyList.remove(parent.fragment.friends.data.resultsList.get(parent.fragment.replyPosition).replyList.size()-1);
                parent.fragment.friendAdapter.items=parent.fragment.friends.data.resultsList;
                parent.fragment.friendAdapter.notifyDataSetChanged();
                NewDataToast.makeText(parent.fragment.getActivity(), "发送失败")
                        .show();
            } else {
                // On success the input is cleared and the reply box hidden. Any other state shows
                // the server message, or a generic failure text when there is none, and undoes the local reply.
                if (null != response && response.header.state.equals("0000")) {
                    parent.fragment.hufEditText.setText("");
                    parent.fragment.hfEt.setVisibility(View.GONE);
                } else {
                    NewDataToast.makeText(parent.fragment.getActivity(), null != response ? response.header.msg : "发送失败")
                            .show();
                    // Same rollback as the network-error case: the last reply of the post at
                    // replyPosition is dropped and the list is redrawn.
                    parent.fragment.friends.data.resultsList.get(parent.fragment.replyPosition).replyList.remove(parent.fragment.friends.data.resultsList.get(parent.fragment.replyPosition).replyList.size()-1);
                    parent.fragment.friendAdapter.items=parent.fragment.friends.data.resultsList;
                    parent.fragment.friendAdapter.notifyDataSetChanged();
                }

            }

        }

        @Override
        public int doWork() {
            try {
                TopicApi api = new TopicApi();
                response = api.addTopicReply(parent.fragment.replyTargetId, appContext.loginUser.regUserId,
                        parent.fragment.hufEditText.getText().toString());
            } catch (NetConnectErrorException e) {
                e.handleException();
                // Returning 1 lets onResult tell a network failure apart from a server rejection,
                // which returns 0.
                return 1;
            }
            return 0;
        }

    }
