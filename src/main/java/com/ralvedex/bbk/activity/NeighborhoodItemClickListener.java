/*
 * Opens the tapped notice in OnlineBuyActivity, passing a fixed title and a detail URL built from
 * that notice's pushId.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NeighborhoodItemClickListener implements AdapterView.OnItemClickListener {
	final NeighborhoodActivity activity;

	NeighborhoodItemClickListener(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 maps to no notice, so row n reads entry n-1: row 3 opens entry 2, and rows past
		// the list size do nothing.
		if (position < 1
				|| position > activity.latestInform.data.resultsList.size()) {
			return;
		}
		Intent intent = new Intent(activity,
				OnlineBuyActivity.class);
		intent.putExtra("head_name", "金昌邻里");
		intent.putExtra(
				"url",
				"http://www.community-service.example/xbyzhxq_api/app/pushDetail.htm?pushId="
						+ activity.latestInform.data.resultsList
								.get(position - 1).pushId);
		activity.startActivity(intent);
	}
}
