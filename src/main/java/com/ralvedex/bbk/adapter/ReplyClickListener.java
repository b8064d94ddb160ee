/*
 * Opens the activity's reply box for the tapped post, passing its position and topicId. Both are
 * read through the holder that the reply button carries as its tag.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;

class ReplyClickListener implements OnClickListener {
	final CircleOfFriendsAdapter adapter;
	public ReplyClickListener(CircleOfFriendsAdapter circleOfFriendsAdapter) {
		this.adapter = circleOfFriendsAdapter;
	}
	
	@Override
	public void onClick(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (v == holder.replyButton) {
			adapter.activity.showReplyBox(holder.position, adapter.items.get(holder.position).topicId);
		}
	}
}
