/*
 * Asks for confirmation before deleting a post. The row's delete button opens a two-button dialog
 * whose confirm action hands the tagged holder to ConfirmDeleteClickListener; the cancel button
 * has no listener.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

class DeleteTopicClickListener implements OnClickListener {
	final CircleOfFriendsAdapter adapter;
	
	public DeleteTopicClickListener(CircleOfFriendsAdapter circleOfFriendsAdapter) {
		this.adapter = circleOfFriendsAdapter;
	}

	@Override
	public void onClick(View v) {
		// The holder comes from the button's tag set in getView. The equality check ignores clicks
		// from any other view sharing this listener.
		ViewHolder holder = (ViewHolder) v.getTag();
		if (v == holder.deleteButton) {
			new DialogBuildUtils(adapter.activity, DialogStyle.HintBtnDialog)
			.setTitle("提示:")
			.setMessage("是否删除该帖子?")
			.setYesButton("删除", new ConfirmDeleteClickListener(this, holder))
			.setNoButton("取消", null)
			.getDialog().show();
		}
	}
}
