/*
 * Lowers the tapped cart item's quantity by one, stores the new number, updates the fragment's
 * total and redraws the rows so the shop subtotals follow.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartFragmentDecreaseClickListener implements View.OnClickListener {
	final ShoppingCartFragmentAdapter adapter;

	CartFragmentDecreaseClickListener(ShoppingCartFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
		// A quantity of 1 is left alone.
		if (goodsSQL.number == 1) {

		} else {
			goodsSQL.number--;
			adapter.databaseService.setNumber(goodsSQL.number, goodsSQL._ID);
			adapter.fragment.updateTotal();
			adapter.notifyDataSetChanged();
		}
	}
}
