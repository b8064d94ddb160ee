/*
 * Checks a letter on AddPrivateLetter2Activity before sending: the content must be non-empty and
 * the recipient's mobile must differ from the logged-in user's mobileNo, and only then does a
 * LetterSendTask run.
 */
package com.ralvedex.bbk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanrilor.custom.view.NewDataToast;

class LetterSendClickListener implements View.OnClickListener {
final AddPrivateLetter2Activity activity;

LetterSendClickListener(AddPrivateLetter2Activity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	if (TextUtils.isEmpty(activity.contentInput.getText().toString())) {
		NewDataToast.makeText(activity, "发送内容不能为空").show();
	} else {
		// The recipient comes from the activity's recipient object, not from typed text.
		if (activity.appContext.loginUser.mobileNo
				.equals(activity.recipient.mobile)) {
			Toast.makeText(activity, "收信人不能为本人", Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog.show();
			new LetterSendTask(this).execute();
		}
	}
}
}
