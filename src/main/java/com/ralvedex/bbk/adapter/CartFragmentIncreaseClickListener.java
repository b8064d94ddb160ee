/*
 * Raises the tapped cart item's quantity by one, writes it to the database, updates the fragment
 * total and redraws the list so the quantity field and shop subtotal show the new count.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartFragmentIncreaseClickListener implements View.OnClickListener {
	final ShoppingCartFragmentAdapter adapter;

	CartFragmentIncreaseClickListener(ShoppingCartFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
		goodsSQL.number++;
		adapter.databaseService.setNumber(goodsSQL.number, goodsSQL._ID);
		adapter.fragment.updateTotal();
		adapter.notifyDataSetChanged();
	}
}
