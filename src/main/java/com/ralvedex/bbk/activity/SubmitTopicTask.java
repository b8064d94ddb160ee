/*
 * Sends a text-only topic in the background for the PostActivity of the given
 * SubmitTopicClickListener. doWork posts the type, content, user and cell through
 * TopicApi.addTopic and keeps the reply. onResult dismisses the progress dialog and then finishes
 * the activity on state "0000". On state "100" it shows a dialog that leads to profile settings.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.DialogBuildUtils;

class SubmitTopicTask extends ZDevAsyncExecutor {
    final SubmitTopicClickListener listener;
    private BBKPaketannahme response;

    SubmitTopicTask(SubmitTopicClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onResult(int result) {

        listener.activity.progressDialog.dismiss();
        // Any other state, or no reply after a network error, only closes the progress dialog with
        // no message shown.
        if (response != null && response.header.state.equals("0000")) {

            listener.activity.finish();
        } else if (response != null && response.header.state.equals("100")) {

            new DialogBuildUtils(listener.activity, DialogBuildUtils.DialogStyle.HintBtnDialog)
                    .setTitle("提示:").setMessage("您还没有设置昵称等资料").setYesButton("去设置", new OpenProfileSettingsFromTopicListener(this)).
                    setNoButton("取消", null).getDialog().show();
        }
    }

    @Override
    public int doWork() {

        try {
            AppContext context = (AppContext) AppContext
                    .getInstance();
            TopicApi topicApi = new TopicApi();
            response = topicApi.addTopic(listener.activity.typeId,
                    listener.activity.contentEdit.getText()
                            .toString(), context.loginUser.regUserId,
                    context.currentHouse.cellId);
        } catch (NetConnectErrorException e) {

            e.handleException();
        }

        // Returns 0 even after a network error, so onResult relies on response alone.
        return 0;
    }
}
