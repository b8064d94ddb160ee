/*
 * Sends the form's phone, plate and reason to createPassCode, with the current house's numberId,
 * the user's regUserId and the fixed arguments "24" and "1". On state "0000" onResult clears the
 * fields and finishes the activity; any other state shows the server's msg.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class SubmitTask extends ZDevAsyncExecutor {

	BBKPaketannahme result;
	final SubmitClickListener listener;

	SubmitTask(SubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code) {
		listener.activity.submitDialog.dismiss();
		if (result != null && result.header.state.equals("0000")) {
			NewDataToast.makeText(listener.activity, "成功").show();
			listener.activity.phoneEdit.setText("");
			listener.activity.carCodeEdit.setText("");
			listener.activity.introductionEdit.setText("");
			listener.activity.finish();
		} else if (result != null) {
			NewDataToast.makeText(listener.activity, result.header.msg).show();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext app = (AppContext) AppContext.getInstance();
			BorrowApi api = new BorrowApi();
			// The field text is read inside doWork, after SubmitClickListener has validated it.
			result = api
					.createPassCode(
							listener.activity.phoneEdit.getText().toString(),
							"24", app.currentHouse.numberId, app.loginUser.regUserId, "1",
							listener.activity.carCodeEdit.getText().toString(),
							listener.activity.introductionEdit.getText()
									.toString());

		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
