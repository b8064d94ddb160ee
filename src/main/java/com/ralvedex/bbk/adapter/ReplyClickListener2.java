/*
 * Opens the fragment's reply input for the tapped post, passing its row index and the topicId read
 * from the shared list at that index.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;

/**
 * 评论监听器
 * @name ReplyClickListener2
 */
class ReplyClickListener2 implements View.OnClickListener {
	/**适配器*/
	final CircleFriendsAdapter adapter;
	
	/**
	 * 构造器
	 * @param adapter 适配器
	 */
	ReplyClickListener2(CircleFriendsAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		CircleFriendsHolder holder = (CircleFriendsHolder) v
			.getTag();
		if (v == holder.replyButton) {
			adapter.fragment.showReplyInput(holder.position,
				adapter.friends.get(holder.position).topicId);
		}
	}
}
