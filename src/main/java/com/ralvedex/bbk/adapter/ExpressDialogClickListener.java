package com.ralvedex.bbk.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "确定" button of the call dialog: calls the number at once (ACTION_CALL, which needs the
 * CALL_PHONE permission). The AlertDialog closes itself after this runs.
 */
class ExpressDialogClickListener implements DialogInterface.OnClickListener {

	final ExpressAppAdapter adapter;
	private final String number;

	ExpressDialogClickListener(ExpressAppAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}
}
