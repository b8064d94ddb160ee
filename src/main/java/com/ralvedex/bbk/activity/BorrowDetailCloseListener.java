/*
 * Click handler that closes its BorrowDetailActivity by calling finish, whatever view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BorrowDetailCloseListener implements View.OnClickListener {
	final BorrowDetailActivity activity;

	BorrowDetailCloseListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
