/*
 * Handles the praise button. It puts a new progress dialog into the adapter's shared dialog field
 * and shows it. It then starts an ActivePraiseTask with the Active and the row holder taken from
 * the button's tag.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.lanrilor.util.DialogBuildUtils;

class ActivePraiseClickListener implements OnClickListener{

	final ActiveListAdapter2 adapter;
	private final Active active;
	
	ActivePraiseClickListener(ActiveListAdapter2 listAdapter,Active active){
		super();
		adapter = listAdapter;
		this.active = active;
	}
	
	@Override
	public void onClick(View v) {
		adapter.dialog = new DialogBuildUtils(adapter.context, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在点赞").getDialog();
		adapter.dialog.show();
		ActiveListAdapter2.ActiveViewHolder holder= (ActiveListAdapter2.ActiveViewHolder) v.getTag();
		new ActivePraiseTask(this,active,holder).execute();
	}
	
}
