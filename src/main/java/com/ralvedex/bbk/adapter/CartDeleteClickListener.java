/*
 * Asks for confirmation before removing a cart item. The tapped view's tag gives the item, and the
 * dialog's yes button hands it to CartDeleteConfirmListener, which does the removal; the no button
 * has no listener.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.util.DialogBuildUtils;

class CartDeleteClickListener implements View.OnClickListener {
	final ShoppingCartActivityAdapter adapter;

	CartDeleteClickListener(ShoppingCartActivityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsSQL goodsSQL = (GoodsSQL) v.getTag();
	
		new DialogBuildUtils(
				adapter.activity, DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("提示")
				.setMessage("确认删除?")
				.setYesButton("删除", new CartDeleteConfirmListener(this, goodsSQL))
				.setNoButton("取消", null)
				.getDialog().show();
	}
}
