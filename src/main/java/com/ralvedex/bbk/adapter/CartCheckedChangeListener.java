/*
 * Copies a cart item's checkbox state into the database, the item's ischeck field and the
 * adapter's checkedGoods list, then asks the activity to recompute the total.
 */
package com.ralvedex.bbk.adapter;

import android.widget.CompoundButton;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppingCartActivityAdapter adapter;

	CartCheckedChangeListener(ShoppingCartActivityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		GoodsSQL goodsSQL = (GoodsSQL) buttonView.getTag();
		if (isChecked) {
			adapter.databaseService.setChecked(1, goodsSQL._ID);
			goodsSQL.ischeck = 1;
			// The contains checks keep one entry per item in checkedGoods, so a repeated event
			// changes nothing.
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
		adapter.activity.calculateTotal();
	}
}
