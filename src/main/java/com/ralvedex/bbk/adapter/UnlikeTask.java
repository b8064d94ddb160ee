/*
 * Sends the request that UnlikeTask's click set up and settles the row once it returns. doWork()
 * calls removeTopicHeart with the topic at the captured index and the logged-in user's regUserId,
 * returning 1 only on a network exception. onResult turns the button back on, restores the earlier
 * like state and count on 1, and shows the server's msg for a failed response.
 */
package com.ralvedex.bbk.adapter;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 取消点赞
 *
 */
class UnlikeTask extends ZDevAsyncExecutor 
{
	final ForumLikeClickListener listener;
	private final ForumAdapter.ForumViewHolder holder;
	/**
	 * Copied at construction, so both doWork() and onResult index the row that was tapped, even if
	 * the holder is rebound meanwhile.
	 */
	private final int position;
	private BBKPaketannahme response;

	
	UnlikeTask(ForumLikeClickListener listener,ForumAdapter.ForumViewHolder holder) 
	{
		super();
		this.listener = listener;
		this.holder = holder;
		this.position = holder.position;
	}
	
	@Override
	public void onResult(int result)
	{
		// Turns back on the button that ForumLikeClickListener turned off, before any outcome is
		// handled.
		holder.likeButton.setClickable(true);
		// 1 is what doWork() returns on NetConnectErrorException. The click's -1 is undone, so "4" goes
		// back to "5", with no toast here.
		if (result == 1) 
		{
			holder.isLiked = false;
			holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_friend_zan, 0, 0, 0);
			holder.likeButton.setTextColor(listener.adapter.activity.getResources().getColor(R.color.main_head_text));
			listener.adapter.items.get(position).isHeart = "1";
			listener.adapter.items.get(position).heartCount = (Integer.parseInt(listener.adapter.items.get(position).heartCount)+1)+"";
			holder.likeButton.setText("赞(" + listener.adapter.items.get(position).heartCount + ")");
		} 
		else if (response != null && !response.header.state.equals("0000"))
		{
			NewDataToast.makeText(listener.adapter.activity, response.header.msg).show();
		}
	}

	@Override
	public int doWork()
	{
		try 
		{
			AppContext appContext = (AppContext)(AppContext.getInstance());
			// loginUser must be set, and the captured index must still be valid in items.
			response = new TopicApi().removeTopicHeart(listener.adapter.items.get(position).topicId,appContext.loginUser.regUserId);
		} 
		catch (NetConnectErrorException e)
		{
			e.handleException();
			// The exception's own handler runs first, and then the return value 1 tells onResult
			// to roll back.
			return 1;
		}
		return 0;
	}


}
