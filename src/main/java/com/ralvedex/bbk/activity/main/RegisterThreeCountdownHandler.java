/*
 * Redraws the get-code button on each timer message, reading the activity's countdown rather than
 * the message. Below 60 it shows the seconds left, so countdown 15 shows 重新发送(45). At 60 or more
 * it restores the text, colour and clickability and cancels the timer.
 */
package com.ralvedex.bbk.activity.main;

import android.os.Handler;
import android.os.Message;

import com.greenorange.snbc.R;

class RegisterThreeCountdownHandler extends Handler {
	final RegisterThreeActivity activity;

	RegisterThreeCountdownHandler(RegisterThreeActivity registerThreeActivity) {
		this.activity = registerThreeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 定时器每秒触发一次，刷新倒计时
		if (activity.countdown < 60) {
			activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.main_head));
			activity.getCodeView.setText("重新发送(" + (60 - activity.countdown) + ")");
		} else {
			// 如果已经60s，则还原参数
			activity.getCodeView.setText("重新发送");
			activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.main_head_text));
			activity.getCodeView.setClickable(true);
			activity.timer.cancel();
		}
	}
}
