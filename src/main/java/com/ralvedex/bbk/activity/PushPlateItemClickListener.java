package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

//用于钥匙开门
class PushPlateItemClickListener implements AdapterView.OnItemClickListener{
	final PushPlateActivity activity;
	PushPlateItemClickListener(PushPlateActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.keyList, so it must hold the same items in the same order as
		// the list view.
		String lockName = activity.keyList.get(position).getName();
		String userId = activity.keyList.get(position).getUser_id();
		String lockId = activity.keyList.get(position).getLock_id();
		String community = activity.keyList.get(position).getCommunity();
			//开门对话框显示
			activity.openDoorDialog.show();
			//开门
			com.dalretec.miaodou.sdk.a_2.b(activity,userId,lockName,community,lockId);
		    //收起开门对话框
		    activity.openDoorDialog.dismiss();
		    
	}
	
	
}
