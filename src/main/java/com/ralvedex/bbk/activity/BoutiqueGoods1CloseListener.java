/*
 * Click handler that closes its BoutiqueGoodsActivity1 by calling finish, whatever view was
 * clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BoutiqueGoods1CloseListener implements View.OnClickListener {
	final BoutiqueGoodsActivity1 activity;

	BoutiqueGoods1CloseListener(BoutiqueGoodsActivity1 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
