package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击商品条目，查看详细信息
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final BoutiqueGoodsActivity2 activity;

    GoodsItemClickListener(BoutiqueGoodsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes the adapter's goods, which hold every page loaded so far. Only
        // commodityId is passed to the detail screen.
        Intent intent = new Intent(activity,
                BoutiqueGoodsDetailActivity.class);
        intent.putExtra("commodityId",
                activity.goodsAdapter.goods.get(position).commodityId);
        activity.startActivity(intent);
    }
}
