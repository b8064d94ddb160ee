/*
 * Asks for confirmation before deleting a post. Confirming hands the row's holder to
 * DeleteConfirmListener; cancelling just closes the dialog.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 删除监听器
 * @name DeleteClickListener
 */
class DeleteClickListener implements View.OnClickListener {
	/**Adapter*/
	final CircleFriendsAdapter adapter;
	
	/**
	 * 构造器
	 * @param adapter 适配器
	 */
	DeleteClickListener(CircleFriendsAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The holder comes from the button tag set in getView; the dialog is shown only when the
		// tapped view is that holder's delete button.
		CircleFriendsHolder holder = (CircleFriendsHolder) v
			.getTag();
		if (v == holder.deleteButton) {
			new DialogBuildUtils(adapter.fragment.getActivity(),
				DialogStyle.HintBtnDialog).setTitle("提示:")
				.setMessage("是否删除该帖子?")
				.setYesButton("删除", new DeleteConfirmListener(this, holder))
				.setNoButton("取消", null).getDialog().show();
		}
	}
}
