/*
 * Click handler that closes its BoutiqueGoodsActivity by calling finish, whatever view was
 * clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BoutiqueGoodsCloseListener implements View.OnClickListener {
	final BoutiqueGoodsActivity activity;

	BoutiqueGoodsCloseListener(BoutiqueGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
