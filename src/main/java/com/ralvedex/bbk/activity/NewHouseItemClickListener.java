/*
 * Opens a tapped listing in OnlineBuyActivity with a fixed title and a detail URL ending in that
 * listing's businessId.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewHouseItemClickListener implements AdapterView.OnItemClickListener {
	final NewHouseActivity activity;

	NewHouseItemClickListener(NewHouseActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the index into the adapter's resultsList, so row 0 is
		// the first listing.
		Intent intent = new Intent(activity, OnlineBuyActivity.class);
		intent.putExtra("head_name", "详情");
		intent.putExtra(
				"url",
				"http://www.community-service.example/xbyzhxq_api/business/findSecondBusinessInfoById.htm?businessId="
						+ activity.houseAdapter.resultsList.get(position).businessId);
		activity.startActivity(intent);
	}
};
