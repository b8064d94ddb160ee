/*
 * Click handler that opens ShopingCarActivity from BoutiqueGoodsActivity1 with no extras, whatever
 * view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class ShopCartOpenListener implements View.OnClickListener {
	final BoutiqueGoodsActivity1 activity;

	ShopCartOpenListener(BoutiqueGoodsActivity1 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, ShopingCarActivity.class);
		activity.startActivity(it);
	}

}
