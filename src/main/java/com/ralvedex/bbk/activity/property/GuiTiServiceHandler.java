/*
 * A Handler bound to GuiTiServiceActivity whose handleMessage only calls the base Handler, so
 * messages sent to it do nothing here.
 */
package com.ralvedex.bbk.activity.property;

import android.os.Handler;
import android.os.Message;

class GuiTiServiceHandler extends Handler {
	final GuiTiServiceActivity activity;

	GuiTiServiceHandler(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
