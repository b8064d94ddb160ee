/*
 * Opens ShopingCarActivity from the points-goods detail screen, BoutiqueGoodsDetailActivity2, when
 * the bound view is tapped; it matches CartOpenClickListener except for the activity type.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开购物车
 */
class IntegralCartClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity2 activity;

    IntegralCartClickListener(BoutiqueGoodsDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //打开购物车
        activity.startActivity(new Intent(activity,
                ShopingCarActivity.class));
    }
}
