/*
 * Timer task that adds one to the activity's countdown on each tick and posts the new value as a
 * message to the activity's handler for the display update.
 */
package com.ralvedex.bbk.activity.main;

import android.os.Message;

import java.util.TimerTask;

class RegisterThreeCountdownTask extends TimerTask {
	final RegisterThreeSendCodeListener sendCodeListener;

	RegisterThreeCountdownTask(RegisterThreeSendCodeListener registerThreeSendCodeListener) {
		this.sendCodeListener = registerThreeSendCodeListener;
	}

	@Override
	public void run() {
		Message message = new Message();
		sendCodeListener.activity.countdown += 1;
		message.what = sendCodeListener.activity.countdown;
		sendCodeListener.activity.handler.sendMessage(message);
	}
}
