/*
 * Records which estate the user picked in the AllSoldActivity spinner by storing its estateId in
 * the activity's selectedValue, where the submit handler reads it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Classname AllSoldItemSelectedListener
 * @Description 记录所选楼盘项目
 * 
 */
class AllSoldItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final AllSoldActivity activity;
	AllSoldItemSelectedListener(AllSoldActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// An empty result list has no estateId to read, so selectedValue keeps whatever value it
		// had before.
		if(activity.newInfor.data.resultsList.size()>0){
			activity.selectedValue=activity.newInfor.data.resultsList.get(position).estateId;
		}
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

}
