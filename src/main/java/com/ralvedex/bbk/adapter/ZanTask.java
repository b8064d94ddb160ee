/*
 * Sends the addTopicHeart request after ZanClickListener has already raised the count, and undoes
 * that change if the network call fails. Unlike CancelZanTask, it shows a fixed failure text both
 * on a network error and on a null result.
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
 * Sends addTopicHeart for the post at the holder's position when the task was created. State 1 marks a network failure.
 */
class ZanTask extends ZDevAsyncExecutor{
	private BBKPaketannahme result;
	final ZanClickListener clickListener;
	private final ViewHolder holder;
	private final int position;
	public ZanTask(ZanClickListener listener, ViewHolder holder) {
		this.clickListener = listener;
		this.holder = holder;
		// Index fixed at creation; the request and any rollback both use the item at this index.
		this.position = holder.position;
	}
	
	@Override
	public void onResult(int state) {
		// Turns the button back on whatever the outcome.
		holder.zanButton.setClickable(true);
		if (state == 1) {
			holder.liked = true;
			holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
			holder.zanButton.setTextColor(clickListener.adapter.activity.getResources().getColor(
					R.color.main_head));
			clickListener.adapter.items.get(position).isHeart = "0";
			// Undoes the click's increment, e.g. "8" goes back to "7".
			clickListener.adapter.items.get(position).heartCount = Integer
					.parseInt(clickListener.adapter.items.get(position).heartCount) - 1
					+ "";
			holder.zanButton.setText("赞("
					+ clickListener.adapter.items.get(position).heartCount + ")");

			NewDataToast.makeText(clickListener.adapter.activity, "点赞失败").show();
		} else {
			// Reached with state 0. A null result shows the fixed failure text, and any state
			// other than "0000" shows the server's msg.
			if(result == null || !result.header.state.equals("0000")){
				NewDataToast.makeText(clickListener.adapter.activity, result == null ? "点赞失败" : result.header.msg).show();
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
			result = api.addTopicHeart(clickListener.adapter.items
					.get(position).topicId, appContext.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			state = 1;
			e.handleException();
		}
		return state;
	}
	
}
