/*
 * Runs the first fetch of the complaint list. doWork calls getSuitList with the activity's
 * pageSize and pageIndex for the logged-in user and current cell, and stores the reply in suits.
 * onResult dismisses the progress dialog. A non-empty "0000" list creates and binds
 * SuitListAdapter, and an empty "0000" list shows a no-complaints toast.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.SuitListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 自定义的异步任务 继承自ZDevAsyncExecutor控制
 */
class ComplaintListLoader extends ZDevAsyncExecutor {

    final ComplaintListActivity activity;

    ComplaintListLoader(ComplaintListActivity activity) {
        this.activity = activity;
    }

    /**
     * resultCode is ignored, and the outcome depends only on suits. A null reply, or a
     * state other than "0000", shows nothing.
     */
    @Override
    public void onResult(int resultCode) {
        activity.progressDialog.dismiss();
        if (activity.suits != null) {
            if (activity.suits.header.state.equals("0000") && activity.suits.data.resultsList.size() > 0) {
                // The adapter is created only when none exists yet. If one is already bound, this
                // reply leaves the shown list unchanged.
                if (activity.adapter == null) {
                    activity.adapter = new SuitListAdapter(activity, activity.suits.data.resultsList);
                    activity.listView.setAdapter(activity.adapter);
                    if (activity.suits.data.resultsList.size() < 20) {
                        // 如果没有更多数据加载，则禁止再上拉加载。
                        activity.listView.finishedLoad("已显示全部");
                    }
                }
            } else if (activity.suits.header.state.equals("0000") && activity.suits.data.resultsList.size() == 0) {
                NewDataToast.makeText(activity,"还没有您的投诉建议单").show();
            }
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext app = (AppContext) AppContext.getInstance();
            BbkApi api = new BbkApi();
            activity.suits = api.getSuitList(activity.pageSize,
                    activity.pageIndex, app.loginUser.regUserId,
                    app.currentHouse.cellId);
        } catch (NetConnectErrorException e) {
            // On a network error suits is not reassigned. It is still null if nothing was loaded
            // before, so onResult shows nothing.
            e.handleException();
        }

        return 0;
    }

}
