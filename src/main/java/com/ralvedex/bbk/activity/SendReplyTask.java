/*
 * Sends the typed reply and settles the entry SendReplyClickListener appended. doWork calls
 * addTopicReply, keeps the reply in response, and returns 1 on a network error or 0 otherwise.
 * onResult clears and hides the input on a "0000" reply. Otherwise it removes the last entry of
 * the reply list at replyPosition and shows a toast.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 发送评论任务
 */
class SendReplyTask extends ZDevAsyncExecutor {
	/**
	 * Written by doWork and read by onResult; stays null when the request threw.
	 */
	BBKPaketannahme response;
	final SendReplyClickListener clickListener;
	private final AppContext appContext;

	SendReplyTask(SendReplyClickListener clickListener, AppContext appContext) {
		this.clickListener = clickListener;
		this.appContext = appContext;
	}

	@Override
	public void onResult(int state) {
		// 1 comes only from the caught network error, so response is not consulted.
		if (state == 1) {
			clickListener.activity.friendsData.data.resultsList.get(clickListener.activity.replyPosition).replyList.remove(
			        clickListener.activity.friendsData.data.resultsList.get(clickListener.activity.replyPosition).replyList.size() - 1);
			clickListener.activity.friendsAdapter.items = clickListener.activity.friendsData.data.resultsList;
			clickListener.activity.friendsAdapter.notifyDataSetChanged();
			NewDataToast.makeText(clickListener.activity, "发送失败").show();
		} else {
			if (null != response && response.header.state.equals("0000")) {
				clickListener.activity.replyEditText.setText("");
				clickListener.activity.replyLayout.setVisibility(View.GONE);
			} else {
				// 提示消息
				NewDataToast.makeText(clickListener.activity, null != response ? response.header.msg : "发送失败").show();

				// Same rollback as the error branch: in a list of 4 replies, index 3, the appended
				// entry, is removed.
				clickListener.activity.friendsData.data.resultsList.get(clickListener.activity.replyPosition).replyList.remove(
				        clickListener.activity.friendsData.data.resultsList.get(clickListener.activity.replyPosition).replyList.size() - 1);
				clickListener.activity.friendsAdapter.items = clickListener.activity.friendsData.data.resultsList;
				clickListener.activity.friendsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			// The text is read from replyEditText here, so what is sent is the field's content
			// when doWork runs.
			response = new TopicApi().addTopicReply(clickListener.activity.replyTargetId, appContext.loginUser.regUserId, clickListener.activity.replyEditText.getText().toString());
		} catch (NetConnectErrorException e) {
			e.handleException();
			return 1;
		}
		return 0;
	}
}
