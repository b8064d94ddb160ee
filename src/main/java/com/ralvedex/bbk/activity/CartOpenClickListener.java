/*
 * Opens ShopingCarActivity when the bound view on BoutiqueGoodsDetailActivity is tapped, leaving
 * the detail screen underneath in the back stack.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开购物车
 */
class CartOpenClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity activity;

    CartOpenClickListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //打开购物车
        activity.startActivity(new Intent(activity,
                ShopingCarActivity.class));
    }
}
