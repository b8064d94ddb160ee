package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "拨打" button of the call dialog: calls the number at once (ACTION_CALL, which needs the
 * CALL_PHONE permission). The dialog closes itself after this runs.
 */
class DialPhoneListener implements View.OnClickListener {

	final HouseListAdapter adapter;
	private final String phone;

	DialPhoneListener(HouseListAdapter adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}
}
