/*
 * Sends a heart request for one activity in the background and then flips that activity's like
 * state in place. doWork() calls the API with active.activityId and maps the response state to a
 * result code. onResult(int) first closes the adapter's dialog. On acceptedCode it toggles
 * active.isHeart between 1 and 0, moves heartCountNew by one, and updates the holder's button
 * drawable, label and toast to match.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 执行点赞
 *
 */
class ActiveLikeTask extends ZDevAsyncExecutor 
{
	final LikeClickListener listener;
	private final Active active;
	private final ActiveListAdapter.ActiveViewHolder holder;

	
	ActiveLikeTask(LikeClickListener listener,Active active,ActiveListAdapter.ActiveViewHolder holder) 
	{
		super();
		this.listener = listener;
		this.active = active;
		this.holder = holder;
	}

	@Override
	public void onResult(int result)
	{
		// Closed before the result is checked, so the dialog goes away on success, on failure and
		// on code 4 alike.
		listener.adapter.dialog.dismiss();
		if (result == acceptedCode)
		{
			// isHeart 1 marks the activity as liked. With heartCountNew 3, a liked row becomes "赞
			// (2)" with isHeart 0, and an unliked row becomes "已赞 (4)" with isHeart 1.
			if(active.isHeart == 1)
			{
				holder.praiseButton.setCompoundDrawables(listener.adapter.unlikedDrawable, null, null, null);
				active.heartCountNew--;
				holder.praiseButton.setText("赞 (" + active.heartCountNew + ")");
				NewDataToast.makeText(listener.adapter.context, "已取消点赞").show();
				active.isHeart = 0;
			}
			else
			{
				holder.praiseButton.setCompoundDrawables(listener.adapter.likedDrawable, null, null, null);
				active.heartCountNew++;
				holder.praiseButton.setText("已赞 (" + active.heartCountNew + ")");
				active.isHeart = 1;
				NewDataToast.makeText(listener.adapter.context, "点赞成功").show();
			}
		} 
		else if (result != 4)
		{
			NewDataToast.makeText(listener.adapter.context, "点赞失败").show();
		}
	}

	@Override
	public int doWork()
	{
		// Returns acceptedCode for state "0000", 4 for "0004" and notFoundCode otherwise. response must be non-null.
		BBKPaketannahme response = new EstateActivityApi().cancelEstateHeart(active.activityId);
		if("0000".equals(response.header.state))
		{
			return acceptedCode;
		}
		else if("0004".equals(response.header.state))
		{
			return 4;
		}
		else
		{
			return notFoundCode;
		}
	}
}
