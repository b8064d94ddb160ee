/*
 * Sends addTopicHeart for the post at the row index captured when the like button was tapped,
 * running the request through AsyncExecutor. doInBackground sets arg1 to 1 when the API throws a
 * network error. onResult then re-enables the button, restores the highlighted look, sets isHeart
 * back to "0", subtracts the count the listener added, and shows a failure toast. Any other
 * unsuccessful reply only shows a toast and leaves the row as the listener set it.
 */
package com.ralvedex.bbk.adapter;

import android.os.Message;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

/**
 * 添加点赞处理器
 * 
 * @name ZanExecutor
 */
class ZanExecutor extends AsyncExecutor {
	/** API结果 */
	private BBKPaketannahme result;
	/** 点赞监听器 */
	final ZanClickListener2 zanListener;
	/** VIEW缓存 */
	private final CircleFriendsHolder holder;
	private final int position;

	/**
	 * 构造器
	 * 
	 * @param zanListener
	 *            点赞监听器
	 * @param holder
	 *            VIEW缓存
	 */
	ZanExecutor(ZanClickListener2 zanListener,
			CircleFriendsHolder holder) {
		this.zanListener = zanListener;
		this.holder = holder;
		this.position = holder.position;
	}

	@Override
	public void onResult(Message msg) {
		// The listener disabled the button; it is enabled again whatever the outcome.
		holder.zanButton.setClickable(true);

		// Example: the listener raised heartCount from "5" to "6", and after a network error this
		// branch sets it back to "5".
		if (msg.arg1 == 1) {
			holder.liked = true;
			holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.friend_zan_mis, 0, 0, 0);
			holder.zanButton.setTextColor(zanListener.adapter.fragment
					.getResources().getColor(R.color.main_head));
			// 标识取消点赞状态
			zanListener.adapter.friends.get(position).isHeart = "0";
			// 修改赞数
			zanListener.adapter.friends.get(position).heartCount = (Integer
					.parseInt(zanListener.adapter.friends
							.get(position).heartCount) - 1) + "";

			holder.zanButton.setText("赞("
					+ zanListener.adapter.friends
							.get(position).heartCount + ")");
			
			NewDataToast.makeText(zanListener.adapter.fragment.getActivity(),"点赞失败").show();
			return;
		}
		
		if (result == null || !result.header.state.equals("0000")) {
			// A null result with no exception shows the generic failure text; otherwise the
			// server's own message is shown.
			NewDataToast.makeText(zanListener.adapter.fragment.getActivity(),result == null ? "点赞失败" : result.header.msg).show();
			return ;
		}
	}

	@Override
	public Message doInBackground() {
		Message msg = new Message();
		try {
			AppContext app = (AppContext) AppContext.getInstance();
			// The topic is looked up by the holder's position when the button was tapped, not when
			// the request runs.
			result = new TopicApi().addTopicHeart(
					zanListener.adapter.friends
							.get(position).topicId,
					app.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
			msg.arg1 = 1;
			return msg;
		}
		
		return msg;
	}

}
