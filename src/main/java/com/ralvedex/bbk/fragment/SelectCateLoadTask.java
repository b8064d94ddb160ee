/*
 * Loads shop types for the fragment's cate through BbkApi in doWork and stores them in
 * fragment.convenience; onResult then hides the progress bar and, for a usable result, fills the
 * grid with a ConvenienceAdapter.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.adapter.ConvenienceAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 添加本地便利信息到页面上
 *
 */
class SelectCateLoadTask extends ZDevAsyncExecutor {

    final SelectCateFragment fragment;

    SelectCateLoadTask(SelectCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        fragment.showProgressBar.setVisibility(View.GONE);
        // The grid gets an adapter only for a non-null result with header state "0000" and at
        // least one entry; otherwise it keeps its current adapter.
        if (fragment.convenience != null && fragment.convenience.header.state.equals("0000")
                && fragment.convenience.data.size() > 0) {
            fragment.gridView.setAdapter(new ConvenienceAdapter(fragment.getActivity(),
                    fragment.convenience.data));
        }
    }

    @Override
    public int doWork() {
        try {
            BbkApi api = new BbkApi();
            // When the call throws, convenience keeps whatever it held before, and doWork still
            // returns 0.
            fragment.convenience = api.getShopTypes(fragment.cate);
        } catch (NetConnectErrorException e) {
            e.handleException();
        }
        return 0;
    }
}
