/*
 * Sends a letter typed on AddPrivateLetterActivity: doWork passes the user's regUserId,
 * nameInput's text as the recipient and contentInput's text to MessageApi.sendMessage, storing the
 * reply in result for onResult.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class LetterSendTask2 extends ZDevAsyncExecutor {
final LetterSendClickListener2 listener;
BBKPrivateLetter result;

LetterSendTask2(LetterSendClickListener2 listener) {
	this.listener = listener;
}

@Override
public void onResult(int code) {
	listener.activity.progressDialog.dismiss();
	// Success state "0000" empties both fields so the screen is ready for another letter; other
	// states show header.msg.
	if (result != null && result.header.state.equals("0000")) {
		NewDataToast.makeText(listener.activity, "成功").show();
		listener.activity.nameInput.setText("");
		listener.activity.contentInput.setText("");
	} else if (result != null) {
		NewDataToast.makeText(listener.activity, result.header.msg).show();
	}
}

@Override
public int doWork() {
	try {
		AppContext appContext = (AppContext) AppContext.getInstance();
		MessageApi messageApi = new MessageApi();
		result = messageApi.sendMessage(appContext.loginUser.regUserId,
				listener.activity.nameInput.getText().toString(),
				listener.activity.contentInput.getText().toString());
	} catch (NetConnectErrorException e) {
		// After this, result stays null and onResult only closes the dialog.
		e.handleException();
	}
	return 0;
}
}
