/*
 * Row click listener for house ads that keeps its owning adapter, while its onClick performs no
 * action.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class AdHouseClickListener implements View.OnClickListener {
	final AdHouseAdapter owner;

	AdHouseClickListener(AdHouseAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}

}
