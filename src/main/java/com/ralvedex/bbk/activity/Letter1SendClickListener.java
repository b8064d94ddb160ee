/*
 * Checks AddPrivateLetterActivity1's recipient and content fields on click, then shows the
 * progress dialog and starts a Letter1SendTask that reaches the activity through this listener.
 */
package com.ralvedex.bbk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class Letter1SendClickListener implements View.OnClickListener {
final AddPrivateLetterActivity1 activity;

Letter1SendClickListener(AddPrivateLetterActivity1 activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	// The first empty field wins: a blank recipient stops before the content is checked.
	if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
		Toast.makeText(activity, "收件人不能为空", Toast.LENGTH_SHORT).show();
		return;
	}
	if (TextUtils.isEmpty(activity.contentInput.getText().toString())) {
		Toast.makeText(activity, "发送内容不能为空", Toast.LENGTH_SHORT).show();
		return;
	}
	activity.progressDialog.show();
	new Letter1SendTask(this).execute();
}
}
