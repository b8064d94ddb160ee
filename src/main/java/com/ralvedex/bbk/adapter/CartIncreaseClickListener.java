/*
 * Adds one to the tapped cart item's quantity, saves it through the database service, then
 * recomputes the activity total and redraws the list.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartIncreaseClickListener implements View.OnClickListener {
	final ShoppingCartActivityAdapter adapter;

	CartIncreaseClickListener(ShoppingCartActivityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
		goodsSQL.number++;
		adapter.databaseService.setNumber(goodsSQL.number, goodsSQL._ID);
		adapter.activity.calculateTotal();
		adapter.notifyDataSetChanged();
	}
}
