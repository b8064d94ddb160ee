/*
 * Deletes one forum topic on the server. When the server answers "0000", it removes that row from
 * the adapter's list and redraws the list.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 执行删除
 *
 */
class DeleteTask extends ZDevAsyncExecutor 
{
	final DeleteConfirmClickListener listener;
	private final ForumAdapter.ForumViewHolder holder;
	private final int position;
	private BBKPaketannahme response;

	
	DeleteTask(DeleteConfirmClickListener listener,ForumAdapter.ForumViewHolder holder) 
	{
		super();
		this.listener = listener;
		this.holder = holder;
		// The row index is copied now because getView rewrites holder.position whenever the
		// recycled view is bound to another row.
		this.position = holder.position;
	}
	
	@Override
	public void onResult(int result)
	{
		// response stays null when the network call threw, so nothing is removed. The result code
		// is not read, since doWork() returns 0 on every path.
		if (response != null && response.header.state.equals("0000")) 
		{
			listener.listener.adapter.items.remove(position);
			listener.listener.adapter.notifyDataSetChanged();
		}
	
	}

	@Override
	public int doWork()
	{
		try 
		{
			// Looks the topic up by the captured index, so the list must still hold that index
			// when this runs.
			response = new TopicApi().deleteTopic(listener.listener.adapter.items.get(position).topicId);
		} 
		catch (NetConnectErrorException e)
		{
			e.handleException();
		}
		return 0;
	}


}
