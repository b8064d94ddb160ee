/*
 * Opens OnlineBuyActivity1 for a tapped housing listing, passing its phone, photo, cell, building
 * and number names and a detail-page URL built from its businessId.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKHoust;

class HousingItemClickListener implements AdapterView.OnItemClickListener {

	final HousingTransactionsActivity activity;

	HousingItemClickListener(HousingTransactionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		// Taps on the footer or header layout are ignored.
		if (v == activity.listView.footerView || v == activity.headerLayout) {
		} else {
			// The adapter index is position - 1, e.g. position 1 reads item 0.
			BBKHoust.ResultsList house = (BBKHoust.ResultsList) activity.listAdapter.getItem(position - 1);
			Intent intent = new Intent(activity, OnlineBuyActivity1.class);
			intent.putExtra("head_name", "交易详情");
			intent.putExtra("phone", house.phone);
			intent.putExtra("photoUrlFull", house.photoUrlFull);
			intent.putExtra("cellName", house.cellName);
			intent.putExtra("buildingName", house.buildingName);
			intent.putExtra("numberName", house.numberName);
			// businessId is read from housingData rather than the adapter item, so both must hold
			// the same rows at the same index; the load and refresh tasks set them to the same
			// list.
			intent.putExtra(
					"url",
					"http://www.estate-service.example/estate_api/app/businessDetail.htm?accessId=ACCESS_ID_PLACEHOLDER&businessId="
							+ activity.housingData.data.resultsList.get(position - 1).businessId);
			activity.startActivity(intent);
		}
	}
}
