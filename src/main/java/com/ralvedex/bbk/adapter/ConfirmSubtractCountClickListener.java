/*
 * Takes one from the quantity of a goods row on the order-confirmation screen. It persists the
 * change, updates the activity's total and redraws, but only when the count is not 1.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class ConfirmSubtractCountClickListener implements View.OnClickListener {
    final OrderConfirmationAdapter adapter;

    ConfirmSubtractCountClickListener(OrderConfirmationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        GoodsSQL goodsSQL = (GoodsSQL) view.getTag();

        // A count of exactly 1 is left alone with no database write or redraw: 3 goes to 2, then 2
        // goes to 1, and a further tap does nothing.
        if(goodsSQL.number != 1){
            goodsSQL.number--;
            adapter.database.setNumber(goodsSQL.number,goodsSQL._ID);
            adapter.activity.updateTotalPrice();
            adapter.notifyDataSetChanged();
        }
    }
}
