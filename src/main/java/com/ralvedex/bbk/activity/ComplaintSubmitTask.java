/*
 * Sends a complaint without photos through BbkApi.addSuitWork, with the selected type, the
 * description, the user id and the house numberId. doWork stores the reply in result and returns 0
 * in every case. onResult dismisses the progress dialog and opens ComplaintListActivity only for a
 * "0000" state, so a network error or any other state leaves the form open.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 自定义的异步任务 继承自ZDevAsyncExecutor控制
 */
class ComplaintSubmitTask extends ZDevAsyncExecutor {

    private BBKPaketannahme result;

    final ComplaintSubmitClickListener listener;

    ComplaintSubmitTask(ComplaintSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        listener.activity.progressDialog.dismiss();
        if (result != null && result.header.state.equals("0000")) {
            listener.activity.startActivity(new Intent(listener.activity,
                    ComplaintListActivity.class));
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext app = (AppContext) AppContext.getInstance();
            BbkApi api = new BbkApi();
            result = api.addSuitWork(listener.activity.selectedSuitTypeId, listener.activity.descriptionEdit
                    .getText().toString(), app.loginUser.regUserId,
                    app.currentHouse.numberId);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

}
