/*
 * Fetches the next page of shops for the convenience list, using the activity's page size, page
 * index, shop type and coordinates, and appends it to the adapter. doWork reports -1 on a network
 * error and 0 otherwise. onResult uses that code to end paging, keep going or retry the same page.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKConvenienceDetail;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class ConvenienceLoadMoreTask extends ZDevAsyncExecutor {

    /**
     * Holds only the page this task fetched; it stays null if the request fails.
     */
    private BBKConvenienceDetail detail;

    final ConvenienceLoadMoreListener loadMoreListener;

    ConvenienceLoadMoreTask(ConvenienceLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int doWork() {
        try {
            BbkApi api = new BbkApi();
            this.detail = api.getShopInfoList(
                            this.loadMoreListener.activity.pageSize,
                            this.loadMoreListener.activity.pageIndex, this.loadMoreListener.activity.shopTypeId, loadMoreListener.activity.longitude,
                            loadMoreListener.activity.latitude);
        } catch (NetConnectErrorException e) {
            e.handleException();
            return -1;
        }
        return 0;
    }

    @Override
    public void onResult(int result) {
        // For example, if the listener raised pageIndex from 2 to 3 and the call fails, it drops
        // back to 2, and the next load-more raises it to 3 again.
        if (this.detail != null && this.detail.header.state.equals("0000")
                && this.detail.data.resultsList.size() > 0) {
            // The adapter's list is the activity's detail list that item clicks index, so both
            // grow by this page.
            this.loadMoreListener.activity.adapter.shops
                    .addAll(this.detail.data.resultsList);
            this.loadMoreListener.activity.adapter.notifyDataSetChanged();
            // A page shorter than 20 rows is taken as the last one, whatever pageSize holds.
            if (this.detail.data.resultsList.size() < 20) {
                this.loadMoreListener.activity.listView.finishedLoad("已显示全部");
            } else {
                this.loadMoreListener.activity.listView.continueListener();
            }
        } else if (result == -1) {
            // A network error steps the page back and re-arms the listener to try it again.
            this.loadMoreListener.activity.pageIndex -= 1;
            this.loadMoreListener.activity.listView.continueListener();
        } else {
            // A refused or empty page ends paging.
            this.loadMoreListener.activity.listView.finishedLoad("已显示全部");
        }
    }
}
