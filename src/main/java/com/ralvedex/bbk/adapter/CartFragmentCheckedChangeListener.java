/*
 * Copies a cart item's checkbox state into the database, the item's ischeck field and the
 * adapter's checkedGoods list, then has the fragment update its total. It plays the same part for
 * the fragment that CartCheckedChangeListener plays for the activity cart.
 */
package com.ralvedex.bbk.adapter;

import android.widget.CompoundButton;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartFragmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppingCartFragmentAdapter adapter;

	CartFragmentCheckedChangeListener(ShoppingCartFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		GoodsSQL goodsSQL = (GoodsSQL) buttonView.getTag();
		if (isChecked) {
			adapter.databaseService.setChecked(1, goodsSQL._ID);
			goodsSQL.ischeck = 1;
			// The contains guards keep one entry per item in checkedGoods.
			if(!adapter.checkedGoods.contains(goodsSQL)){
				adapter.checkedGoods.add(goodsSQL);
			}
		} else {
			adapter.databaseService.setChecked(0, goodsSQL._ID);
			goodsSQL.ischeck = 0;
			if(adapter.checkedGoods.contains(goodsSQL)){
				adapter.checkedGoods.remove(goodsSQL);
			}
		}
		adapter.fragment.updateTotal();
	}
}
