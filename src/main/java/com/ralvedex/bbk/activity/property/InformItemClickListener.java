/*
 * Opens a tapped notice in OnlineBuyActivity, passing a title and a detail address built from that
 * notice's pushId.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

/**
 * 物业通知列表点击监听事件
 * 
 */
class InformItemClickListener implements AdapterView.OnItemClickListener {

	final InformActivity informActivity;

	InformItemClickListener(InformActivity informActivity) {
		this.informActivity = informActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and positions past the list are ignored. Every other position maps to
		// resultsList index position - 1, so with three notices, position 3 opens index 2.
		if (position < 1 || position > informActivity.informOne.data.resultsList.size()) {
			return;
		}
		Intent intent = new Intent(informActivity,OnlineBuyActivity.class);
		intent.putExtra("head_name", "物业通知");
		intent.putExtra("url", "http://www.community.example/xbyzhxq_api/app/pushDetail.htm?pushId=" + informActivity.informOne.data.resultsList.get(position - 1).pushId);
		informActivity.startActivity(intent);
	}

}
