/*
 * Opens ShopingCarActivity from ClassificationActivity when the attached view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

// 购物车
class ShoppingCartClickListener implements View.OnClickListener {

	private final ClassificationActivity activity;

	ShoppingCartClickListener(ClassificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ShopingCarActivity.class));
	}

}
