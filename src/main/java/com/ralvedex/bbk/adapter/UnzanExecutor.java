/*
 * Sends removeTopicHeart for the post at the row index captured at construction, after
 * ZanClickListener2's else branch has already changed the row. When the request throws a network
 * error, doInBackground marks the message, and onResult undoes the listener's early change to the
 * button, isHeart and heartCount. A reply whose state is not "0000" only shows its message as a
 * toast.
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
 * 取消点赞处理器
 * @name UnzanExecutor
 */
class UnzanExecutor extends AsyncExecutor {
	/**API结果*/
	private BBKPaketannahme result;
	/**点赞监听器*/
	final ZanClickListener2 zanListener;
	/**VIEW缓存*/
	private final CircleFriendsHolder holder;
	/**
	 * Copy of holder.position taken at creation, so both the request and the rollback use the row
	 * that was tapped.
	 */
	private final int position;
	
	/**
	 * 构造器
	 * @param zanListener 点赞监听器
	 * @param holder VIEW缓存
	 */
	UnzanExecutor(ZanClickListener2 zanListener, CircleFriendsHolder holder){
		this.zanListener = zanListener;
		this.holder = holder;
		this.position = holder.position;
	}
	
	@Override
	public void onResult(Message msg) {
		// Re-enabled here in every outcome, because the listener disabled the button while the
		// request runs.
		holder.zanButton.setClickable(true);
		// arg1 is 1 only after a caught network error. The rollback reverses the listener: a count
		// the listener lowered from 5 to 4 goes back to 5, and isHeart returns to "1".
		if (msg.arg1 == 1) {
			holder.liked = false;
			holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.activity_friend_zan, 0, 0, 0);
			holder.zanButton.setTextColor(zanListener.adapter.fragment.getResources()
				.getColor(R.color.main_head_text));
			// 标识取消点赞状态
			zanListener.adapter.friends.get(position).isHeart = "1";
			// 修改赞数
			zanListener.adapter.friends.get(position).heartCount = (Integer
				.parseInt(zanListener.adapter.friends
					.get(position).heartCount) + 1)
				+ "";

			holder.zanButton.setText("赞("
				+ zanListener.adapter.friends
					.get(position).heartCount + ")");
			return;
		}

		// A null result without an exception shows nothing.
		if (result != null && !result.header.state.equals("0000")) {
			NewDataToast.makeText(zanListener.adapter.fragment.getActivity(),
				result.header.msg).show();
			return;
		}

	}

	
	@Override
	public Message doInBackground() {
		Message msg = new Message();
		try {
			AppContext app = (AppContext) AppContext.getInstance();
			result = new TopicApi().removeTopicHeart(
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
