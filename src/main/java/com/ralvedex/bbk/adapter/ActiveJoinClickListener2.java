/*
 * Handles the join button. It shows a progress dialog whose message depends on whether isJoin is
 * already 1, and stores that dialog in the adapter's shared dialog field. It then starts a join
 * task with the Active and the row's view holder, so the task can relabel the button later.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.lanrilor.util.DialogBuildUtils;

class ActiveJoinClickListener2 implements OnClickListener{

	final ActiveListAdapter2 adapter;
	private final Active active;
	
	ActiveJoinClickListener2(ActiveListAdapter2 listAdapter,Active active){
		super();
		adapter = listAdapter;
		this.active = active;
	}
	
	@Override
	public void onClick(View v) {
		if(active.isJoin == 1){
			adapter.dialog = new DialogBuildUtils(adapter.context, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在退出活动").getDialog();
		}else{
			adapter.dialog = new DialogBuildUtils(adapter.context, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在报名").getDialog();
		}
		adapter.dialog.show();
		// The adapter sets the join button's tag to the row holder, so this cast depends on that
		// binding.
		ActiveListAdapter2.ActiveViewHolder holder= (ActiveListAdapter2.ActiveViewHolder) v.getTag();
		new ActivityJoinTask(this,active,holder).execute();

	}
	
}
