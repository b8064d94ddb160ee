/*
 * Handles a tap on a row's delete button by asking for confirmation in a dialog. Only the yes
 * button, through DeleteConfirmClickListener, goes on to delete the topic. The no button carries
 * no listener.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

/**
 * 删除事件处理
 * 
 */
class ForumDeleteClickListener implements View.OnClickListener 
{
	final ForumAdapter adapter;

	ForumDeleteClickListener(ForumAdapter adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		final ForumAdapter.ForumViewHolder holder = (ForumAdapter.ForumViewHolder) v.getTag();
		// The tag holds the row holder, and this check confirms that the tap came from that
		// holder's delete button.
		if (v == holder.deleteButton) 
		{
			new DialogBuildUtils(adapter.activity, DialogBuildUtils.DialogStyle.HintBtnDialog)
			.setTitle("提示:")
			.setMessage("是否删除该帖子?")
			.setYesButton("删除", new DeleteConfirmClickListener(this, holder))
			.setNoButton("取消", null)
			.getDialog().show();
		}
	}

}
