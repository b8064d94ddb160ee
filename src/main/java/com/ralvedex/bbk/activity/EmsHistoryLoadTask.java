/*
 * Loads the first page of the logged-in user's history records into the activity's history field,
 * using the activity's page size and page index. onResult dismisses the progress dialog and shows
 * the list. It then either creates the adapter or points the existing one at the new rows; a page
 * shorter than 20 rows ends paging.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.EmsHistoryAdapter;
import com.ralvedex.bbk.api.ExpressOutApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class EmsHistoryLoadTask extends ZDevAsyncExecutor {

    final EMShistoryActivity activity;

    EmsHistoryLoadTask(EMShistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int doWork() {
        try {
            AppContext cxt = (AppContext) AppContext.getInstance();
            ExpressOutApi api = new ExpressOutApi();
            this.activity.history = api
                    .findExpressOutInfoPage(this.activity.pageSize,
                            this.activity.pageIndex, cxt.loginUser.regUserId);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        this.activity.progressDialog.dismiss();
        this.activity.historyList.setVisibility(View.VISIBLE);
        if (this.activity.history != null
                && this.activity.history.header.state.equals("0000")
                && this.activity.history.data.resultsList.size() > 0) {
            if (this.activity.adapter == null) {
                this.activity.adapter = new EmsHistoryAdapter(activity,
                        this.activity.history.data.resultsList);
                this.activity.historyList.setAdapter(this.activity.adapter);
            } else {
                this.activity.adapter.list = this.activity.history.data.resultsList;
                this.activity.adapter.notifyDataSetChanged();
            }
            // Checked for both a new and a reused adapter, so a short first page closes paging
            // either way.
            if (this.activity.history.data.resultsList.size() < 20) {
                this.activity.historyList.finishedLoad("已显示全部");
            }
        } else if (this.activity.history != null
                && this.activity.history.header.state.equals("0000")
                && this.activity.history.data.resultsList.size() == 0) {
            // A good but empty reply hides the list again and shows a no-data toast. A failed
            // reply leaves the list visible with whatever the adapter held before.
            this.activity.historyList.setVisibility(View.GONE);
            NewDataToast.makeText(activity, "暂无数据").show();
        }
    }
}
