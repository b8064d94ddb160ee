/*
 * Posts a reply optimistically. Non-empty text from replyEditText becomes a ReplyList entry with
 * the user's nickName, is appended to the post at replyPosition and shown at once. SendReplyTask
 * then sends it and removes that entry if sending fails.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.util.ZDevStringUtils;

class SendReplyClickListener implements View.OnClickListener {
	final CircleOfFriendsActivity activity;

	SendReplyClickListener(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ZDevStringUtils.isEmpty(activity.replyEditText.getText().toString())) {
			AppContext appContext = (AppContext) AppContext.getInstance();
			// ReplyList is a non-static inner class, so it is created through the friendsData
			// instance.
			BBKFriends.ReplyList bean = activity.friendsData.new ReplyList();
			bean.nickName = appContext.loginUser.nickName;
			bean.replyContent = activity.replyEditText.getText().toString();
			activity.friendsData.data.resultsList.get(activity.replyPosition).replyList.add(bean);
			activity.friendsAdapter.items = activity.friendsData.data.resultsList;
			activity.friendsAdapter.notifyDataSetChanged();

			new SendReplyTask(this, appContext).execute();

		}
	}
}
