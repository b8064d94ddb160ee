package com.ralvedex.bbk.adapter;

import android.os.Message;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

/**
 * 删除处理器
 * @name DeleteTopicExecutor
 */
class DeleteTopicExecutor extends AsyncExecutor {
	/**result*/
	private BBKPaketannahme result;
	/**删除确认监听器*/
	final DeleteConfirmListener outer;
	/**VIEW缓存*/
	private final CircleFriendsHolder holder;
	private final int position;
	
	/**
	 * 构造器
	 * @param outer 删除确认监听器
	 * @param holder VIEW缓存
	 */
	DeleteTopicExecutor(DeleteConfirmListener outer, CircleFriendsHolder holder){
		this.outer = outer;
		this.holder = holder;
		this.position = holder.position;
	}
	
	@Override
	public void onResult(Message msg) {
		// The row is removed only after the server answers "0000". When the network call throws,
		// result stays null and nothing changes.
		if (result == null || !result.header.state.equals("0000")) {
			return;
		}

		// Removal uses the holder's position when the task was created. notifyDataSetChanged then
		// rebinds the list.
		outer.outer.adapter.friends.remove(position);
		outer.outer.adapter.notifyDataSetChanged();
	}

	@Override
	public Message doInBackground() {
		try {
			result = new TopicApi()
					.deleteTopic(outer.outer.adapter.friends
							.get(position).topicId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		// The Message carries nothing; onResult judges only by result.
		return new Message();
	}

}
