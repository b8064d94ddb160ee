package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;

/**
 * 删除确认监听器
 * @name DeleteConfirmListener
 */
class DeleteConfirmListener implements
		View.OnClickListener {
	/**删除监听器*/
	final DeleteClickListener outer;
	/**VIEW缓存*/
	private final CircleFriendsHolder holder;
	
	/**
	 * 构造器
	 * @param outer 删除监听器
	 * @param holder VIEW缓存
	 */
	DeleteConfirmListener(DeleteClickListener outer, CircleFriendsHolder holder){
		this.outer = outer;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// Each confirm starts a new delete request for the row whose index is in the holder when
		// the request runs.
		new DeleteTopicExecutor(this, holder).execute();
	}
}
