/*
 * Removes a confirmed cart item from the database, the checked list and the adapter's goods list,
 * then refreshes the activity total and the list. It reaches the adapter through the
 * CartDeleteClickListener that created it.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;

class CartDeleteConfirmListener implements View.OnClickListener {
	private final GoodsSQL goods;
	final CartDeleteClickListener parentListener;

	CartDeleteConfirmListener(
			CartDeleteClickListener cartDeleteClickListener, GoodsSQL goodsSQL) {
		parentListener = cartDeleteClickListener;
				goods = goodsSQL;
	}

	@Override
	public void onClick(View v) {
		parentListener.adapter.databaseService.removeFromCart(goods._ID);
		if(parentListener.adapter.checkedGoods.contains(goods)){
			parentListener.adapter.checkedGoods.remove(goods);
		}
		parentListener.adapter.goodsList.remove(goods);
		parentListener.adapter.activity.calculateTotal(); 
		parentListener.adapter.notifyDataSetChanged();
	}
}
