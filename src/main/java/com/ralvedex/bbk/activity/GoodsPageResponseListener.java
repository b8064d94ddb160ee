/*
 * Handles each load-more reply for BoutiqueGoodsActivity2. On success, resultsList is appended to
 * goodsAdapter.goods, the grid is redrawn and load-more is re-armed through continueListener; a
 * short page ends loading. A parsed failure or onFinish undoes GoodsLoadMoreListener's pageNumber
 * increment and re-arms the listener, so the next scroll asks for the same page again.
 * activity.boutiqueGoods is overwritten with each reply, so it holds only the latest page while
 * the adapter's list grows.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGoodsPriceAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 获取更多数据
 */
class GoodsPageResponseListener implements ResponseListener {
    final GoodsLoadMoreListener loadMoreListener;

    GoodsPageResponseListener(GoodsLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onResponse(String result) {
        if (ZDevStringUtils.isNotEmpty(result)) {
            //保存商品信息
            loadMoreListener.activity.boutiqueGoods = ZDevBeanUtils.jsonToBean(result, BoutiqueGoods.class);

            if (loadMoreListener.activity.boutiqueGoods != null) {
                // Success needs header state "0000"; any other state is a failure, and its msg
                // becomes the toast.
                if ("0000".equals(loadMoreListener.activity.boutiqueGoods.header.state)) {
                    //加载成功
                    if (loadMoreListener.activity.boutiqueGoods.data.totalRecord == 0) {
                        //如果获取的总记录数为0，则通知用户
                        loadMoreListener.activity.goodsGroupView.finishedLoad("已显示全部");
                        NewDataToast.makeText(loadMoreListener.activity, "当前还没有记录").show();
                    } else {
                        //获取数据成功，刷新界面
                        if (loadMoreListener.activity.goodsAdapter == null) {
                            //设置适配器
                            loadMoreListener.activity.goodsAdapter = new BoutiqueGoodsPriceAdapter(loadMoreListener.activity, loadMoreListener.activity.boutiqueGoods.data.resultsList);
                            loadMoreListener.activity.goodsGridView.setAdapter(loadMoreListener.activity.goodsAdapter);
                        } else {
                            //刷新界面数据，追加数据
                            loadMoreListener.activity.goodsAdapter.goods.addAll(loadMoreListener.activity.boutiqueGoods.data.resultsList);
                            loadMoreListener.activity.goodsAdapter.notifyDataSetChanged();
                            // Re-arms the grid group's load-more callback once the new rows are in
                            // place.
                            loadMoreListener.activity.goodsGroupView.continueListener();
                        }
                        // A page of fewer than 20 items is taken as the last; for example, with
                        // pages of 20, 20 and 8 rows, the third reply ends loading. An empty page
                        // also ends it.
                        if (loadMoreListener.activity.boutiqueGoods.data.resultsList.size() < 20) {
                            //显示全部
                            loadMoreListener.activity.goodsGroupView.finishedLoad("已显示全部");
                        }
                    }
                } else {
                    // Undoing the increment makes a retry request the same page number; for
                    // example, if page 3 fails, pageNumber goes back to 2.
                    loadMoreListener.activity.pageNumber--;
                    loadMoreListener.activity.goodsGroupView.continueListener();
                    NewDataToast.makeText(loadMoreListener.activity, loadMoreListener.activity.boutiqueGoods.header.msg).show();
                }
            } else {
                loadMoreListener.activity.pageNumber--;
                loadMoreListener.activity.goodsGroupView.continueListener();
                NewDataToast.makeText(loadMoreListener.activity, "加载失败").show();
            }
        } else {
            NewDataToast.makeText(loadMoreListener.activity, "加载失败").show();
        }
    }

    @Override
    public void onFinish() {
        // Same rollback as a failed reply: pageNumber steps back and load-more is enabled again.
        loadMoreListener.activity.pageNumber--;
        loadMoreListener.activity.goodsGroupView.continueListener();
        NewDataToast.makeText(loadMoreListener.activity, "加载失败").show();
    }
}
