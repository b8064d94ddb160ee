/*
 * Fetches the next page of complaints into nextSuits, using the pageIndex already advanced by the
 * load-more listener, and appends it to the adapter. A short or empty page, a non-"0000" state or
 * a network failure ends paging with the show-all footer. A full page re-arms the list for another
 * pull.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class ComplaintListLoadMoreTask extends ZDevAsyncExecutor {

    final ComplaintListLoadMoreListener listener;

    ComplaintListLoadMoreTask(ComplaintListLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * doWork always returns 0, so the outcome here depends only on nextSuits.
     */
    @Override
    public void onResult(int resultCode) {

        if (listener.activity.nextSuits != null && listener.activity.nextSuits.header.state.equals("0000")
                && listener.activity.nextSuits.data.resultsList.size() > 0) {
            listener.activity.adapter.suitList.addAll(listener.activity.nextSuits.data.resultsList);
            listener.activity.adapter.notifyDataSetChanged();
            // A page shorter than 20 items is taken as the last one. For example, a 12-item page
            // appends 12 rows and stops paging, while a 20-item page keeps paging open.
            if (listener.activity.nextSuits.data.resultsList.size() < 20) {
                // 如果没有更多数据加载，则禁止再上拉加载。
                listener.activity.listView.finishedLoad("已显示全部");
            } else {
                listener.activity.listView.continueListener();
            }
        } else {
            listener.activity.listView.finishedLoad("已显示全部");
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext app = (AppContext) AppContext.getInstance();
            BbkApi api = new BbkApi();
            // The page is written to nextSuits, so suits keeps the list from the first
            // load or the last refresh.
            listener.activity.nextSuits = api.getSuitList(listener.activity.pageSize,
                    listener.activity.pageIndex, app.loginUser.regUserId,
                    app.currentHouse.cellId);
        } catch (NetConnectErrorException e) {
            listener.activity.nextSuits = null;
            e.handleException();
        }
        return 0;
    }

}
