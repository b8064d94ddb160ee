/*
 * Click handler that closes its BorrowGoodsActivity by calling finish, whatever view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BorrowGoodsCloseListener implements View.OnClickListener {
	final BorrowGoodsActivity activity;

	BorrowGoodsCloseListener(BorrowGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
