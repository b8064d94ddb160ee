/*
 * Adds one to the quantity of a goods row on the order-confirmation screen. It then stores the
 * number through the adapter's database, asks the activity to update its total price and redraws
 * the list.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class ConfirmAddCountClickListener implements View.OnClickListener {
    final OrderConfirmationAdapter adapter;

    ConfirmAddCountClickListener(OrderConfirmationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The tag is the same GoodsSQL object held in OrderConfirmationAdapter's goods list, so
        // the increment is seen on the next getView.
        GoodsSQL goodsSQL = (GoodsSQL) view.getTag();

        goodsSQL.number++;
        adapter.database.setNumber(goodsSQL.number,goodsSQL._ID);
        adapter.activity.updateTotalPrice();
        adapter.notifyDataSetChanged();
    }
}
