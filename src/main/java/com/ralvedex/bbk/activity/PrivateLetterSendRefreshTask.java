/*
 * Reloads the conversation page after a message is sent, storing the response in the sending
 * task's letter field, which onResult then reads. onResult refills or creates the list adapter
 * when the response has state "0000" and at least one row, and it always ends the pull refresh.
 */
package com.ralvedex.bbk.activity;

import android.os.Message;

import com.ralvedex.bbk.adapter.LetterListAdapter;
import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

/**
 * 发送私信后重新加载对话列表
 */
class PrivateLetterSendRefreshTask extends AsyncExecutor{

	final PrivateLetterSendTask task;
	PrivateLetterSendRefreshTask(PrivateLetterSendTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onResult(Message msg) {
		// Dismissed before any check, so the dialog closes even when nothing is shown.
		task.listener.activity.refreshDialog.dismiss();
		
		if (task.letter != null
				&& task.letter.header.state.equals("0000")) {
			
			if (task.letter.data.resultsList.size() > 0) {
			
				if (null == task.listener.activity.letterAdapter) {

					task.listener.activity.letterAdapter = new LetterListAdapter(
							task.listener.activity, task.letter.data.resultsList);

					task.listener.activity.activity_list.setAdapter(task.listener.activity.letterAdapter);

					if (task.letter.data.resultsList.size() < 20)
						task.listener.activity.activity_list.finishedLoad("已显示全部");
				} else {

					// Refilling an existing adapter does not recheck the 20-row limit.
					task.listener.activity.letterAdapter.letters  =  task.letter.data.resultsList;
					task.listener.activity.letterAdapter.notifyDataSetChanged();
				}
			}
		}
		
		task.listener.activity.pullRefreshView.finishRefresh();
	}

	@Override
	public Message doInBackground() {

		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			MessageApi messageApi = new MessageApi();
			// 加载私信内容
			task.letter  = messageApi.loadMessagePage(              
					task.listener.activity.pageSize, task.listener.activity.pageNumber,
					appContext.loginUser.regUserId, task.listener.activity.mobile);                     //请求参数
			
		} catch (NetConnectErrorException e) {
			// On a network error letter is not overwritten and keeps the value set by the send
			// request.
			e.handleException();
		}

		return new Message();
	}
}
