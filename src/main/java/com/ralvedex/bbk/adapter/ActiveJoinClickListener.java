/*
 * Handles a tap on an activity row's join control by showing a progress dialog, then starting an
 * ActiveJoinTask with this listener, the row's activity and the view holder from the clicked
 * view's tag.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.util.DialogBuildUtils;

class ActiveJoinClickListener implements View.OnClickListener {
	private final BBKActiveList.Active active;

	final ActiveListAdapter adapter;

	ActiveJoinClickListener(ActiveListAdapter adapter, BBKActiveList.Active active) {
		this.adapter = adapter;
		this.active = active;
	}

	@Override
	public void onClick(View v) {

		// isJoin of 1 picks the leaving message and any other value the sign-up message; the
		// dialog is stored on the adapter so other code can reach it.
		if (active.isJoin == 1) {
			 adapter.dialog = new DialogBuildUtils(
					adapter.context, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在退出活动").getDialog();
		} else{
			 adapter.dialog = new DialogBuildUtils(
					adapter.context, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在报名").getDialog();
		}
		adapter.dialog.show();
		
		ActiveListAdapter.ActiveViewHolder viewHolder= (ActiveListAdapter.ActiveViewHolder) v.getTag();
		new ActiveJoinTask(this,active,
				viewHolder).execute();
		
	}
}
