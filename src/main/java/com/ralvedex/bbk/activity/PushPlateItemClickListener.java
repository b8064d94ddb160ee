package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

//用于钥匙开门
class PushPlateItemClickListener implements AdapterView.OnItemClickListener{
	final PushPlateActivity activity;
	PushPlateItemClickListener(PushPlateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.beens, so it must hold the same items in the same order as
		// the list view.
		String lockName = activity.beens.get(position).getName();
		String userId = activity.beens.get(position).getUser_id();
		String lockId = activity.beens.get(position).getLock_id();
		String community = activity.beens.get(position).getCommunity();
			//开门对话框显示
			activity.openDoorDialog.show();
			//开门
			com.dalretec.miaodou.sdk.DoorKeyManager.openDoorSync(activity,userId,lockName,community,lockId);
		    //收起开门对话框
		    activity.openDoorDialog.dismiss();
		    
	}
	
	
}
