/*
 * Submits feedback from SuggestionActivity. Empty text gives a short toast; otherwise the progress
 * dialog is shown and SuggestionSubmitTask sends the text.
 */
package com.ralvedex.bbk.activity.property;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * <p>
 * 意见反馈提交请求
 */
class SuggestionSubmitListener implements View.OnClickListener {

	/**
	 * SuggestionActivity
	 */
	final SuggestionActivity activity;

	/**
	 * 
	 * @param activity
	 *            SuggestionActivity
	 */
	SuggestionSubmitListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, "未填写内容！", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is shown before the task starts, and the task's onResult dismisses it.
			activity.progressDialog.show();
			new SuggestionSubmitTask(this).execute();
		}
	}

}
