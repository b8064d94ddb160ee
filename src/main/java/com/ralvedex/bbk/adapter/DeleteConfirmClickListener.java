/*
 * Yes-button handler of the delete dialog: one click starts a DeleteTask for the row holder
 * captured when the dialog was built, keeping the outer listener so the task can reach the
 * adapter.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

/**
 * 确认删除事件
 *
 */
class DeleteConfirmClickListener implements View.OnClickListener 
{
	final ForumDeleteClickListener listener;
	private final ForumAdapter.ForumViewHolder holder;

	DeleteConfirmClickListener(ForumDeleteClickListener listener,final ForumAdapter.ForumViewHolder holder) 
	{
		this.listener = listener;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		new DeleteTask(this, holder).execute();
	}

}
