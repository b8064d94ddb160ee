/*
 * Reaches the adapter through two listener hops, listener.listener.adapter, and decides only from
 * the server reply, never from the state doWork returns.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * Deletes the post at the holder's position when the task was created on the server, then drops it from the list.
 */
class DeleteTopicTask extends ZDevAsyncExecutor{
	private BBKPaketannahme result;
	final ConfirmDeleteClickListener listener;
	private final ViewHolder holder;
	private final int position;
	public DeleteTopicTask(ConfirmDeleteClickListener confirmDeleteClickListener, ViewHolder holder) {
		this.listener = confirmDeleteClickListener;
		this.holder = holder;
		this.position = holder.position;
	}

	@Override
	public void onResult(int state) {
		// The post is removed only on a "0000" reply. A null result after a network error, or any
		// other state, leaves the list unchanged and shows no message.
		if (result != null && result.header.state.equals("0000")) {
			listener.listener.adapter.items.remove(position);
			listener.listener.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int doWork() {
		try {
			TopicApi api = new TopicApi();
			result = api.deleteTopic(listener.listener.adapter.items.get(position).topicId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		
		// Always returns 0, even after a network error; onResult decides from result alone.
		return 0;
	}
}
