/*
 * Sends the request that LikeTask's click set up and settles the row once it returns. doWork()
 * calls addTopicHeart with the topic at the captured index and the logged-in user's regUserId,
 * returning 1 only on a network exception. onResult turns the button back on, rolls the click's
 * change back on 1, and otherwise reports a failed response with a toast.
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
 * 执行点赞
 *
 */
class LikeTask extends ZDevAsyncExecutor 
{
	/**
	 * Both doWork() and onResult(int) index items by holder.position as it was when the task was created,
	 * not as it stands when they run.
	 */
	final ForumLikeClickListener listener;
	private final ForumAdapter.ForumViewHolder holder;
	private final int position;
	private BBKPaketannahme response;

	
	LikeTask(ForumLikeClickListener listener,ForumAdapter.ForumViewHolder holder) 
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
		// 1 is what doWork() returns on NetConnectErrorException. The click's +1 is undone, so "6" goes
		// back to "5".
		if (result == 1) 
		{
			holder.isLiked = true;
			holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
			holder.likeButton.setTextColor(listener.adapter.activity.getResources().getColor(R.color.main_head));
			listener.adapter.items.get(position).isHeart = "0";
			listener.adapter.items.get(position).heartCount = (Integer.parseInt(listener.adapter.items.get(position).heartCount)-1)+"";
			holder.likeButton.setText("赞(" + listener.adapter.items.get(position).heartCount + ")");
			NewDataToast.makeText(listener.adapter.activity, "点赞失败").show();
		} 
		else if (response == null || !response.header.state.equals("0000"))
		{
			NewDataToast.makeText(listener.adapter.activity, response == null ? "点赞失败" : response.header.msg).show();
		}
	}

	@Override
	public int doWork()
	{
		try 
		{
			AppContext appContext = (AppContext)(AppContext.getInstance());
			// loginUser must be set, and the captured index must still be valid in items.
			response = new TopicApi().addTopicHeart(listener.adapter.items.get(position).topicId,appContext.loginUser.regUserId);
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
