/*
 * Click handler that closes its BoutiqueActivity2 by calling finish, whatever view was clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class BoutiqueActivity2CloseListener implements View.OnClickListener {
	final BoutiqueActivity2 activity;

	BoutiqueActivity2CloseListener(BoutiqueActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
