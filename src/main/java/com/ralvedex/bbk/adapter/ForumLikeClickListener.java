/*
 * Toggles a forum topic's like when the button is tapped. It updates the row and the backing item
 * at once and then sends the matching request in the background. The holder's isLiked chooses the
 * path. When it is true, the row switches to the not-liked look, isHeart becomes "1", heartCount
 * goes up by one and LikeTask starts. When it is false, the reverse happens and UnlikeTask starts.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.greenorange.snbc.R;

/**
 * 赞按钮事件处理
 * 
 */
class ForumLikeClickListener implements View.OnClickListener 
{
	final ForumAdapter adapter;

	ForumLikeClickListener(ForumAdapter adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		ForumAdapter.ForumViewHolder holder = (ForumAdapter.ForumViewHolder) v.getTag();
		
		if (holder.likeButton == v) 
		{
			if (holder.likeButton == v && holder.isLiked) 
			{
				holder.isLiked = false;
				// The button stays unclickable until the task's onResult turns it back on, so a
				// second tap cannot start a request while one is still running.
				holder.likeButton.setClickable(false);
				holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_friend_zan, 0, 0, 0);
				holder.likeButton.setTextColor(adapter.activity.getResources().getColor(R.color.main_head_text));
				adapter.items.get(holder.position).isHeart = "1";
				// heartCount is stored as a decimal string, so "5" becomes "6". A count that is
				// not a number makes parseInt throw.
				adapter.items.get(holder.position).heartCount = (Integer.parseInt(adapter.items.get(holder.position).heartCount)+1)+"";
				holder.likeButton.setText("赞(" + adapter.items.get(holder.position).heartCount + ")");
				new LikeTask(this, holder).execute();
				
			} 
			else 
			{
				holder.isLiked = true;
				holder.likeButton.setClickable(false);
				holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
				holder.likeButton.setTextColor(adapter.activity.getResources().getColor(R.color.main_head));
				adapter.items.get(holder.position).isHeart = "0";
				// "5" becomes "4" here, and UnlikeTask adds the one back if the request fails on
				// the network.
				adapter.items.get(holder.position).heartCount = (Integer.parseInt(adapter.items.get(holder.position).heartCount)-1)+"";
				holder.likeButton.setText("赞(" + adapter.items.get(holder.position).heartCount + ")");
				new UnlikeTask(this, holder).execute();
				
			}
		}
	}

}
