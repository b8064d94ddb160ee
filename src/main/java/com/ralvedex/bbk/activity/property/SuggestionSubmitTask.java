/*
 * Sends the feedback text with the login user's id in doWork and reports the reply in onResult,
 * which also dismisses the progress dialog. The parsed Suggestion is kept in a field that both
 * methods share.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.SuggestionApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Suggestion;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>
 * 意见反馈提交异步请求类
 */
class SuggestionSubmitTask extends ZDevAsyncExecutor {

	/**
	 * SuggestionSubmitListener
	 */
	final SuggestionSubmitListener parent;

	/**
	 * Suggestion
	 */
	Suggestion suggestion;

	/**
	 * 
	 * @param parent
	 *            SuggestionSubmitListener
	 */
	SuggestionSubmitTask(SuggestionSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int result) {
		parent.activity.progressDialog.dismiss();
		// On state "0000" the content box is cleared; a null suggestion, as after a network error,
		// shows no toast.
		if (suggestion != null && suggestion.header.state.equals("0000")) {
			NewDataToast.makeText(parent.activity, "成功").show();
			parent.activity.contentEdit.setText("");
		} else if (suggestion != null) {
			NewDataToast.makeText(parent.activity, suggestion.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			SuggestionApi suggestionApi = new SuggestionApi();

			// The text is read from contentEdit again here; it is not taken from the listener's
			// empty check.
			suggestion = suggestionApi.addFeedback(appContext.loginUser.regUserId,
					parent.activity.contentEdit.getText().toString());
		} catch (NetConnectErrorException e) {
			// The exception handles the network error itself, so suggestion stays null and
			// onResult shows nothing.
			e.handleException();
		}
		return 0;
	}

}
