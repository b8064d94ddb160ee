/*
 * Opens the detail screen for a tapped repair order and passes its repairWorkId as an extra.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OpenRepairDetailListener implements AdapterView.OnItemClickListener {

	final RepairsListActivity activity;
	
	OpenRepairDetailListener(RepairsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//加载位置不在最后一条，列表项不是加载更多按钮
		if (position < activity.repairList.data.resultsList.size()) {
			Intent intent = new Intent(activity, RepairsDetailActivity.class);
			// position indexes repairList's results directly, so it must match the row order of
			// the list adapter.
			intent.putExtra("repairWorkId", activity.repairList.data.resultsList.get(position).repairWorkId);
			activity.startActivity(intent);
		}
	}

}
