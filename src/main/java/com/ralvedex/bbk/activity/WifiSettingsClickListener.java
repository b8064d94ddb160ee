/*
 * Dialog button listener that opens the system Wi-Fi settings screen with the context given at
 * construction, whichever button triggered it.
 */
package com.ralvedex.bbk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {

	private final Context context;

	WifiSettingsClickListener(Context context) {
		this.context = context;

	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
	}
}
