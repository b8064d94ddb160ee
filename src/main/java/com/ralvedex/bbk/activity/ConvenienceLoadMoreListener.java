/*
 * When the list view asks for more rows, advances the activity's page index by one and starts a
 * task that fetches that page.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.ZDevListView;

class ConvenienceLoadMoreListener implements ZDevListView.onLoadMoreListener {

    final ConvenienceDetailActivity activity;

    ConvenienceLoadMoreListener(ConvenienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doLoadMoreData(ZDevListView listView) {
        this.activity.pageIndex += 1;
        new ConvenienceLoadMoreTask(this).execute();
    }

}
