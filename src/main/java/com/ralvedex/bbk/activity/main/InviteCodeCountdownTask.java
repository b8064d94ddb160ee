/*
 * Timer task that adds one to the activity's countdown on each tick and posts the new value as a
 * message to the activity's handler, which updates the display.
 */
package com.ralvedex.bbk.activity.main;

import android.os.Message;

import java.util.TimerTask;

class InviteCodeCountdownTask extends TimerTask {
	final InviteCodeSendCodeListener sendCodeListener;

	InviteCodeCountdownTask(InviteCodeSendCodeListener inviteCodeSendCodeListener) {
		this.sendCodeListener = inviteCodeSendCodeListener;
	}

	@Override
	public void run() {
		Message message = new Message();
		sendCodeListener.activity.countdown += 1;
		message.what = sendCodeListener.activity.countdown;
		sendCodeListener.activity.handler.sendMessage(message);
	}
}
