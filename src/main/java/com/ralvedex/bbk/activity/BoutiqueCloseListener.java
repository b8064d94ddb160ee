/*
 * Click handler that closes its BoutiqueActivity by calling finish, whatever view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BoutiqueCloseListener implements View.OnClickListener {
	final BoutiqueActivity activity;

	BoutiqueCloseListener(BoutiqueActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
