/*
 * Parses the first-page goods response for BoutiqueGoodsActivity2 and feeds it into the grid. A
 * body with header state "0000" ends loading when totalRecord is 0; otherwise it fills
 * goodsAdapter, creating it on first use and replacing its list after that. Any other state, an
 * unparsable body or an empty body only shows a toast. onFinish dismisses the progress dialog and
 * shows a failure toast.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGoodsPriceAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 获取商品信息
 */
class BoutiqueGoodsLoadListener2 implements ResponseListener {

    final BoutiqueGoodsActivity2 activity;

    BoutiqueGoodsLoadListener2(BoutiqueGoodsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        if (ZDevStringUtils.isNotEmpty(result)) {
            //保存商品信息
            activity.progressDialog.dismiss();
            activity.boutiqueGoods = ZDevBeanUtils.jsonToBean(result, BoutiqueGoods.class);

            if (activity.boutiqueGoods != null) {
                // "0000" is the only state taken as success; for any other state the header's msg
                // becomes the toast text.
                if ("0000".equals(activity.boutiqueGoods.header.state)) {
                    //加载成功
                    if (activity.boutiqueGoods.data.totalRecord == 0) {
                        //如果获取的总记录数
                        // 为0，则通知用户
                        activity.goodsGroupView.finishedLoad("暂时还没有商品");
                        NewDataToast.makeText(activity, "当前还没有记录").show();
                    } else {
                        //获取数据成功，刷新界面
                        if (activity.goodsAdapter == null) {
                            //设置适配器
                            activity.goodsAdapter = new BoutiqueGoodsPriceAdapter(activity,
                                    activity.boutiqueGoods.data.resultsList);
                            activity.goodsGridView.setAdapter(activity.goodsAdapter);
                        } else {
                            //刷新界面数据，重新填充数据
                            activity.goodsAdapter.goods = activity.boutiqueGoods.data.resultsList;
                            // Assigning goods does not redraw the grid by itself, so
                            // notifyDataSetChanged makes the grid reread the list, which now holds
                            // only this response's items and not the earlier ones.
                            activity.goodsAdapter.notifyDataSetChanged();
                        }

                        // Fewer than 20 items means there is no further page; for example, 7 items
                        // end loading. Exactly 20 items leave load-more on, and an empty list
                        // calls nothing.
                        if (activity.boutiqueGoods.data.resultsList.size() > 0 && activity.boutiqueGoods.data.resultsList.size() < 20) {
                            //显示全部
                            activity.goodsGroupView.finishedLoad("已显示全部");
                        }
                    }
                } else {
                    NewDataToast.makeText(activity, activity.boutiqueGoods.header.msg).show();
                }
            } else {
                NewDataToast.makeText(activity, "加载失败").show();
            }
        } else {
            NewDataToast.makeText(activity, "加载失败").show();
        }
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        NewDataToast.makeText(activity, "加载失败").show();
    }
}
