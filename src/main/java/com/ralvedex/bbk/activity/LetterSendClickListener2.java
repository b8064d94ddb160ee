/*
 * Checks AddPrivateLetterActivity's typed recipient and content, refusing a recipient equal to the
 * user's own mobileNo, before showing the dialog and starting LetterSendTask2.
 */
package com.ralvedex.bbk.activity;

import android.text.TextUtils;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

class LetterSendClickListener2 implements View.OnClickListener {
final AddPrivateLetterActivity activity;

LetterSendClickListener2(AddPrivateLetterActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	if(TextUtils.isEmpty(activity.nameInput.getText().toString())){
		NewDataToast.makeText(activity, "收件人不能为空").show();
		return ;
	}else if (TextUtils.isEmpty(activity.contentInput.getText().toString())) {
		NewDataToast.makeText(activity, "发送内容不能为空").show();
		return ;
	} else if ((activity.appContext.loginUser.mobileNo)
			.equals(activity.nameInput.getText().toString())) {
		NewDataToast.makeText(activity, "收信人不能为本人").show();
		return ;
	} else {
		activity.progressDialog.show();
		new LetterSendTask2(this).execute();
	}
}

}
