/*
 * Sends a reply typed into CircleOfFriendsFragment. A non-empty entry is first added to the local
 * reply list of the topic at replyPosition and shown right away, and then ReplySendTask posts it.
 * If sending fails, the task removes that topic's last reply again.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKFriends;
import com.lanrilor.util.ZDevStringUtils;

class ReplyClickListener implements View.OnClickListener {

	final CircleOfFriendsFragment fragment;

	ReplyClickListener(CircleOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!ZDevStringUtils.isEmpty(fragment.replyEditText.getText().toString())) {

			AppContext context = (AppContext) AppContext.getInstance();

			BBKFriends.ReplyList rl = fragment.friends.new ReplyList();
			rl.nickName = context.loginUser.nickName;
			rl.replyContent = fragment.replyEditText.getText().toString();
			fragment.adapter.friends.get(fragment.replyPosition).replyList.add(rl);
			fragment.adapter.notifyDataSetChanged();

			new ReplySendTask(this, context).execute();

		}
	}

}
