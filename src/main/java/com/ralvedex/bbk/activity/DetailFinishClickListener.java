/*
 * Closes BoutiqueGoodsDetailActivity by calling finish when the bound view is tapped, which
 * returns the user to the previous screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 结束当前活动
 */
class DetailFinishClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity activity;

    DetailFinishClickListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
