/*
 * Opens the bill detail screen for a tapped month, passing the row's dbildateStr under the "month"
 * key.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * @Classname BillpushItemClickListener
 * @Description 浏览物业账单列表点击进入账单详情界面
 * 
 */
class BillpushItemClickListener implements AdapterView.OnItemClickListener{
	final BillpushActivity activity;
	BillpushItemClickListener(BillpushActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the list size have no bill behind them and open nothing.
		if(position<activity.billPush.data.resultsList.size()){
			Intent intent=new Intent(activity, BillpushDetailActivity.class);
			intent.putExtra("month", activity.billPush.data.resultsList.get(position).dbildateStr);
			activity.startActivity(intent);
		}
	}
	
}
