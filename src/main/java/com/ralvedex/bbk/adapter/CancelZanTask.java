/*
 * Sends the removeTopicHeart request for a post after ZanClickListener has already lowered its
 * count and changed the row's look. If the network call fails, it rolls the holder and list item
 * back. doWork returns 1 only when the request throws NetConnectErrorException, and onResult uses
 * that value to choose between the rollback and showing the server's message.
 */
package com.ralvedex.bbk.adapter;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * Sends removeTopicHeart for the post at the holder's position when the task was created. State 1 marks a network failure.
 */
class CancelZanTask extends ZDevAsyncExecutor{

	final ZanClickListener clickListener;
	private final ViewHolder holder;
	private final int position;
	private BBKPaketannahme result;
	public CancelZanTask(ZanClickListener listener, ViewHolder holder) {
		this.clickListener = listener;
		this.holder = holder;
		// The index is read once here, so the request and any rollback both act on whatever item
		// sits at this index in adapter.items. The list must stay in the same order while the task
		// runs.
		this.position = holder.position;
	}
	
	@Override
	public void onResult(int state) {
		// Re-enables the button that ZanClickListener disabled before starting this task, whether
		// or not the request worked.
		holder.zanButton.setClickable(true);
		if (state == 1) {
			holder.liked = false;
			holder.zanButton
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.activity_friend_zan,
							0, 0, 0);
			holder.zanButton
					.setTextColor(clickListener.adapter.activity.getResources().getColor(
							R.color.main_head_text));
			clickListener.adapter.items.get(position).isHeart = "1";
			// Undoes the decrement made on click, e.g. a count of "4" goes back to "5". A
			// non-numeric count makes parseInt throw.
			clickListener.adapter.items.get(
					position).heartCount = Integer.parseInt(clickListener.adapter.items
					.get(position).heartCount) + 1
					+ "";
			holder.zanButton.setText("赞("
					+ clickListener.adapter.items.get(position).heartCount + ")");
			

		} else {
			// A null result shows no message here. Only a reply whose state is not "0000" shows
			// its msg.
			if(result != null && !result.header.state.equals("0000")){
				NewDataToast.makeText(clickListener.adapter.activity, result.header.msg).show();
			}
		}
	}

	@Override
	public int doWork() {
		int state = 0;
		try {
			// 数据处理
			AppContext appContext = (AppContext) AppContext.getInstance();
			TopicApi api = new TopicApi();
			result = api.removeTopicHeart(clickListener.adapter.items
					.get(position).topicId, appContext.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			state = 1;
			e.handleException();
		}
		
		return state;
	}

}
