/*
 * Checks that the message box is not empty and, if so, shows the loading dialog and starts a
 * PrivateLetterSendTask; an empty box only gets a short toast.
 */
package com.ralvedex.bbk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 私信发送监听
 */
class PrivateLetterSendListener implements View.OnClickListener {
	
	final PrivateLetter_DetailedActivity activity;

	PrivateLetterSendListener(PrivateLetter_DetailedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if(TextUtils.isEmpty(activity.content_ed.getText().toString())){
			Toast.makeText(activity, "发送内容不能为空", Toast.LENGTH_SHORT).show();
		}else{
			activity.loadingDialog.show();
			new PrivateLetterSendTask(this).execute();
		}
	}
}
