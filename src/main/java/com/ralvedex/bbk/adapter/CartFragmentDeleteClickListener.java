/*
 * Removes the tapped cart item at once, with no confirmation dialog. The item is deleted from the
 * database and dropped from checkedGoods and goodsList, and then the fragment total and the list
 * are refreshed.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartFragmentDeleteClickListener implements View.OnClickListener {
	final ShoppingCartFragmentAdapter adapter;

	CartFragmentDeleteClickListener(ShoppingCartFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
				adapter.databaseService.removeFromCart(goodsSQL._ID);
				if(adapter.checkedGoods.contains(goodsSQL)){
					adapter.checkedGoods.remove(goodsSQL);
				}
				adapter.goodsList.remove(goodsSQL);
				adapter.fragment.updateTotal(); 
				adapter.notifyDataSetChanged();
	}
}
