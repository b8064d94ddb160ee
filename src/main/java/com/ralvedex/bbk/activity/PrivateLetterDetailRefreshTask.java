/*
 * Reloads the conversation page on pull-to-refresh. doInBackground writes the response into
 * activity.privateLetter and marks a network failure by setting msg.arg1. onResult updates the
 * list only when arg1 is 0, the field is set and the header state is "0000". Unlike the first
 * load, an empty result changes nothing and no failure toast is shown.
 */
package com.ralvedex.bbk.activity;

import android.os.Message;

import com.ralvedex.bbk.adapter.LetterListAdapter;
import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

/**
 * 下拉刷新对话列表
 */
class PrivateLetterDetailRefreshTask extends AsyncExecutor{
    final PrivateLetterDetailRefreshListener listener;
    
	PrivateLetterDetailRefreshTask(PrivateLetterDetailRefreshListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResult(Message msg) {
		// On a network failure the field keeps whatever the previous load stored, so arg1 is what
		// tells this case apart.
		if (msg.arg1 == 0 && listener.activity.privateLetter != null
				&& listener.activity.privateLetter.header.state.equals("0000")) {
			
			if (listener.activity.privateLetter.data.resultsList.size() > 0) {
			
				if (null == listener.activity.letterAdapter) {

					listener.activity.letterAdapter = new LetterListAdapter(
							 listener.activity, listener.activity.privateLetter.data.resultsList);

					listener.activity.activity_list.setAdapter(listener.activity.letterAdapter);

					if (listener.activity.privateLetter.data.resultsList.size() < 20)
						listener.activity.activity_list.finishedLoad("已显示全部");
				} else {

					listener.activity.letterAdapter.letters  =  listener.activity.privateLetter.data.resultsList;
					listener.activity.letterAdapter.notifyDataSetChanged();
					// This toast appears only when an existing adapter is refilled, not when the
					// adapter is first created here.
					NewDataToast.makeText(listener.activity, "刷新成功").show();
				}
			}
		}
		
		// Runs on every path, so the pull indicator stops after failures and empty results too.
		listener.activity.pullRefreshView.finishRefresh();
	}

	@Override
	public Message doInBackground() {

		// arg1 1 tells onResult the request failed on the network.
		Message msg = new Message();
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			MessageApi messageApi = new MessageApi();
			// 加载私信内容
			listener.activity.privateLetter  = messageApi.loadMessagePage(              
					listener.activity.pageSize, listener.activity.pageNumber,
					appContext.loginUser.regUserId, listener.activity.mobile);                     //请求参数
			
		} catch (NetConnectErrorException e) {
			msg.arg1 = 1;
			e.handleException();
		}

		return msg;
	}

}
