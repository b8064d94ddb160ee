/*
 * Opens OnlineBuyActivity and passes it a header title and a page address as the "head_name" and
 * "url" extras.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OnlineBuyClickListener implements View.OnClickListener {

	final RepairsActivity activity;
	
	OnlineBuyClickListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OnlineBuyActivity.class);
		intent.putExtra("head_name", "收费标准");
		intent.putExtra("url", "http://www.community-service.example/xbyzhxq_api/app/repairItemList.htm?accessId=YOUR_ACCESS_ID");
		activity.startActivity(intent);
	}
}
