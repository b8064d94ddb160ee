/*
 * Opens the host activity's reply input for the tapped row. It passes the row index and that row's
 * topicId, found through the holder kept in the button's tag.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

/**
 * 回复事件处理
 * 
 */
class ForumReplyClickListener implements View.OnClickListener 
{
	final ForumAdapter adapter;

	ForumReplyClickListener(ForumAdapter adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		ForumAdapter.ForumViewHolder holder = (ForumAdapter.ForumViewHolder) v.getTag();
		if (v == holder.replyButton) 
		{
			adapter.activity.showReplyInput(holder.position,adapter.items.get(holder.position).topicId);
		}
	}

}
