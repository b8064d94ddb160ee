package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "拨打" button of the screens' call dialogs: calls the number at once (ACTION_CALL, which needs
 * the CALL_PHONE permission). The dialog closes itself after this runs.
 */
public class CallPhoneConfirmListener implements View.OnClickListener {
	final Activity activity;
	final String phone;

	public CallPhoneConfirmListener(Activity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}
}
