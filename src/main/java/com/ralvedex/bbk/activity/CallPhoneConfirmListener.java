package com.ralvedex.bbk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "拨打" (or "确定") button of the call dialogs: calls the number at once (ACTION_CALL, which needs
 * the CALL_PHONE permission). The dialog closes itself after this runs.
 */
public class CallPhoneConfirmListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Context context;
	final String phone;

	public CallPhoneConfirmListener(Context context, String phone) {
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		onClick((View) null);
	}
}
