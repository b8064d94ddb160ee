/*
 * On a pull-to-refresh gesture, shows a progress dialog with a loading message. It then starts a
 * refresh task and hands it the dialog, so the task can dismiss it when the reload finishes.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.util.DialogBuildUtils;

class ConvenienceRefreshListener implements PullRefreshView.OnPullRefreshListener {

    final ConvenienceDetailActivity activity;

    ConvenienceRefreshListener(ConvenienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Dialog dialog = new DialogBuildUtils(this.activity,
                DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载...").getDialog();
        dialog.show();
        new ConvenienceRefreshTask(this, dialog).execute();
    }

}
