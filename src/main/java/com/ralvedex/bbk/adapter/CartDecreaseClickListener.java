/*
 * Lowers a cart item's quantity by one, saves it to the database, recomputes the activity total
 * and redraws the list.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartDecreaseClickListener implements View.OnClickListener {
	final ShoppingCartActivityAdapter adapter;

	CartDecreaseClickListener(ShoppingCartActivityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
		// At quantity 1 nothing happens, so this button never takes a count below 1.
		if (goodsSQL.number == 1) {

		} else {
			goodsSQL.number--;
			adapter.databaseService.setNumber(goodsSQL.number, goodsSQL._ID);
			adapter.activity.calculateTotal();
			adapter.notifyDataSetChanged();
		}
	}
}
