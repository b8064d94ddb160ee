/*
 * Handles taps on a house row's phone view: it reads the HouseHolder from the view's tag and asks
 * the adapter to confirm a call to that row's phone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class PhoneCallClickListener implements View.OnClickListener {
	final HouseListAdapter2 adapter;

	PhoneCallClickListener(HouseListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		HouseListAdapter2.HouseHolder holder=(HouseListAdapter2.HouseHolder)v.getTag();
		// Acts only when the tapped view is the holder's own phone view. The number is looked up
		// by the stored position.
		if (holder.phoneView == v)
			adapter.showCallDialog(adapter.resultsList.get(holder.position).phone);
	}
}
