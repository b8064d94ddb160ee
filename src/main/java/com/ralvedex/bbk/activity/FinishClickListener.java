/*
 * Calls finish on BoutiqueGoodsActivity2 when the view it is set on is tapped, which closes that
 * screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 结束当前活动
 */
class FinishClickListener implements View.OnClickListener {

    final BoutiqueGoodsActivity2 activity;

    FinishClickListener(BoutiqueGoodsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
