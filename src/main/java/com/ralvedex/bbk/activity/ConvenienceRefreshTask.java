/*
 * Reloads page 1 of the convenience shop list after a pull-to-refresh. doWork writes the reply
 * into the activity's shared detail field. onResult dismisses the progress dialog, then either
 * creates the adapter the way the first load does, or swaps in the new rows and resets paging. It
 * ends the refresh gesture on every path.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.ralvedex.bbk.adapter.ConvenienceListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ConvenienceRefreshTask extends ZDevAsyncExecutor {

    /**
     * Gives access to the activity whose detail, adapter, list and refresh views this task
     * updates.
     */
    final ConvenienceRefreshListener refreshListener;

    private final Dialog loadingDialog;

    ConvenienceRefreshTask(ConvenienceRefreshListener refreshListener,
                           Dialog dialog) {
        this.refreshListener = refreshListener;
        this.loadingDialog = dialog;
    }

    @Override
    public int doWork() {
        try {
            BbkApi api = new BbkApi();
            // Replaces the activity's detail with page 1. On a network error the old
            // detail stays.
            this.refreshListener.activity.detail = api.getShopInfoList(this.refreshListener.activity.pageSize, 1, this.refreshListener.activity.shopTypeId, this.refreshListener.activity.longitude, this.refreshListener.activity.latitude);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        this.loadingDialog.dismiss();
        if (this.refreshListener.activity.detail != null
                && this.refreshListener.activity.detail.header.state.equals("0000")
                && this.refreshListener.activity.detail.data.resultsList.size() > 0) {
            // A missing adapter means the first load showed nothing, so the refresh builds it the
            // same way the first load would; fewer than 20 rows ends paging at once.
            if (this.refreshListener.activity.adapter == null) {
                this.refreshListener.activity.adapter = new ConvenienceListAdapter(
                        this.refreshListener.activity, this.refreshListener.activity.detail.data.resultsList);
                this.refreshListener.activity.listView.setAdapter(this.refreshListener.activity.adapter);
                if (this.refreshListener.activity.detail.data.resultsList.size() < 20) {
                    this.refreshListener.activity.listView.finishedLoad("已显示全部");
                }
            } else {
                // The rows shown become page 1, the detail that item clicks index, and paging
                // starts over from it.
                this.refreshListener.activity.adapter.shops = this.refreshListener.activity.detail.data.resultsList;
                this.refreshListener.activity.adapter.notifyDataSetChanged();
                // Resetting to 1 means the next load-more raises it to 2, the page right after the
                // one just shown.
                this.refreshListener.activity.pageIndex = 1;
                this.refreshListener.activity.listView.finishedOpen();
            }
        } else {
            NewDataToast
                    .makeText(this.refreshListener.activity, "暂时还没有数据")
                    .show();
        }
        // Reached on every path, including the no-data toast, so the pull gesture is closed
        // whatever the reply.
        this.refreshListener.activity.refreshView.finishRefresh();
    }
}
