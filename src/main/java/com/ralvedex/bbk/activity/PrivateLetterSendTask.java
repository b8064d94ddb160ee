/*
 * Sends the typed message to the conversation's mobile number. When the reply has state "0000", it
 * clears the input and starts PrivateLetterSendRefreshTask with itself, so that task can store its
 * result in letter. doWork always returns 0, and onResult decides only by letter.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 发送私信,成功后刷新对话列表
 */
class PrivateLetterSendTask  extends ZDevAsyncExecutor{

    /**
     * Holds the send response; PrivateLetterSendRefreshTask later reuses it for the reloaded page.
     */
    BBKPrivateLetter letter;

    final PrivateLetterSendListener listener;
    
	PrivateLetterSendTask(PrivateLetterSendListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResult(int resultCode) {
		listener.activity.loadingDialog.dismiss(); 
		
		if(letter!=null&&letter.header.state.equals("0000")){
			NewDataToast.makeText(listener.activity, "发送成功").show();
			listener.activity.content_ed.setText("");
			listener.activity.refreshDialog.show();
			new PrivateLetterSendRefreshTask(this).execute();
		}else if(letter!=null){
			NewDataToast.makeText(listener.activity, letter.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext=(AppContext) AppContext.getInstance();
			MessageApi messageApi = new MessageApi();
			letter = messageApi.sendMessage(appContext.loginUser.regUserId, listener.activity.mobile,
					listener.activity.content_ed.getText().toString()); 
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		
		return 0;
	}

}
