/*
 * Sends a reply to a topic in PopularityFriendsActivity in the background. Before this task runs,
 * the reply is added to the end of the replyList of the item at replyPosition. doWork posts the
 * replyEdit text to replyTarget for the logged-in user. onResult then keeps that entry and clears
 * the input, or removes the last reply again and redraws the list.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ReplySubmitTask extends ZDevAsyncExecutor {

    /**
     * Holds the parsed server reply; it stays null when the network call throws before assigning
     * it.
     */
    BBKPaketannahme response;
    final PopularityFriendsReplyListener controller;
    private final AppContext context;

    ReplySubmitTask(PopularityFriendsReplyListener clickListener, AppContext context) {

        controller = clickListener;
        this.context = context;
    }

    @Override
    public void onResult(int result) {

        // doWork returns 1 only when the network call throws.
        if (result == 1) {

            // Drop the optimistically added reply again
            controller.popularityFriendsActivity.friendsData.data.resultsList.
                    get(controller.popularityFriendsActivity.replyPosition).replyList.remove(
                    controller.popularityFriendsActivity.friendsData.data.
                            resultsList.get(controller.popularityFriendsActivity.replyPosition)
                            .replyList.size() - 1);
            // The adapter is handed the shortened list before notifying, so the removed reply
            // disappears from the screen.
            controller.popularityFriendsActivity.friendsAdapter.items =
                    controller.popularityFriendsActivity.friendsData.data.resultsList;
            controller.popularityFriendsActivity.friendsAdapter.notifyDataSetChanged();
            NewDataToast.makeText(controller.popularityFriendsActivity, "发送失败").show();
        } else {
            // Only state "0000" counts as sent: the reply stays, the text is cleared and the input
            // bar is hidden.
            if (response != null && response.header.state.equals("0000")) {

                controller.popularityFriendsActivity.replyEdit.setText("");
                controller.popularityFriendsActivity.replyInputLayout.setVisibility(View.GONE);
            } else {
                // Without a parsed reply the toast falls back to a generic send-failed text;
                // otherwise it shows the server's msg.
                NewDataToast.makeText(controller.popularityFriendsActivity,
                        response != null ? response.header.msg : "发送失败")
                        .show();
                // As in the network-failure branch, the last reply is dropped; for example, a
                // replyList of 3 entries loses index 2.
                controller.popularityFriendsActivity.friendsData.data.resultsList.
                        get(controller.popularityFriendsActivity.replyPosition).replyList.remove(
                        controller.popularityFriendsActivity.friendsData.data.
                                resultsList.get(controller.popularityFriendsActivity.replyPosition).
                                replyList.size() - 1);
                controller.popularityFriendsActivity.friendsAdapter.items =
                        controller.popularityFriendsActivity.friendsData.data.resultsList;
                controller.popularityFriendsActivity.friendsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int doWork() {

        try {
            TopicApi api = new TopicApi();
            response = api.addTopicReply(controller.popularityFriendsActivity.replyTarget, context.loginUser.regUserId,
                    controller.popularityFriendsActivity.replyEdit.getText().toString());
        } catch (NetConnectErrorException e) {
            e.handleException();
            // Returning 1 routes onResult to the rollback branch without reading response.
            return 1;
        }

        return 0;
    }
}
