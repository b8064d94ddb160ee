/*
 * Reloads page 1 of the complaint list into suits on pull-to-refresh. doWork returns 0 on success
 * and -1 on a network error. A non-empty "0000" reply either creates the adapter or swaps its
 * suitList. On a swap it also resets pageIndex to 1 and reopens load-more with finishedOpen. Any
 * other parsed reply toasts the server message.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.SuitListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ComplaintListRefreshTask extends ZDevAsyncExecutor {

    final ComplaintListRefreshListener listener;

    ComplaintListRefreshTask(ComplaintListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        // This check comes first because a failed fetch leaves suits at its earlier value, and
        // that value must not be shown as a fresh result.
        if (resultCode != 0) {
            NewDataToast.makeText(listener.activity, "刷新失败").show();
            return;
        }
        if (listener.activity.suits != null
                && listener.activity.suits.header.state.equals("0000") && listener.activity.suits.data.resultsList.size() > 0) {
            NewDataToast.makeText(listener.activity, "刷新成功")
                    .show();
            if (listener.activity.adapter == null) {
                listener.activity.adapter = new SuitListAdapter(listener.activity, listener.activity.suits.data.resultsList);
                listener.activity.listView.setAdapter(listener.activity.adapter);
                if (listener.activity.suits.data.resultsList.size() < 20) {
                    // 如果没有更多数据加载，则禁止再上拉加载。
                    listener.activity.listView.finishedLoad("已显示全部");
                }
            } else {
                listener.activity.adapter.suitList = listener.activity.suits.data.resultsList;
                listener.activity.adapter.notifyDataSetChanged();
                // paging starts again after page 1
                listener.activity.pageIndex = 1;
                // finishedOpen allows pulling for more again after an earlier load ended paging
                // with the show-all footer. A reply under 20 items then closes paging again just
                // below.
                listener.activity.listView.finishedOpen();
                if (listener.activity.suits.data.resultsList.size() < 20) {
                    // 如果没有更多数据加载，则禁止再上拉加载。
                    listener.activity.listView.finishedLoad("已显示全部");
                }
            }
        } else if (listener.activity.suits != null) {
            // An empty "0000" list also ends up here and toasts the header message.
            NewDataToast.makeText(listener.activity, listener.activity.suits.header.msg).show();
        }
    }

    @Override
    public int doWork() {
        try {
            AppContext app = (AppContext) AppContext.getInstance();
            BbkApi api = new BbkApi();
            // Always requests page 1; onResult sets pageIndex back to 1 when it replaces the list.
            listener.activity.suits = api.getSuitList(listener.activity.pageSize, 1,
                    app.loginUser.regUserId, app.currentHouse.cellId);
        } catch (NetConnectErrorException e) {
            e.handleException();
            return -1;
        }
        return 0;
    }

}
