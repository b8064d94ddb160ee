/*
 * Handles a city choice by clearing activity.communityList and, only when the position differs
 * from the last one handled, querying by that city's cityId.
 */
package com.ralvedex.bbk.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final RegisterActivity activity;

	public int selectedPosition;

	CitySelectListener(RegisterActivity activity) {
		this.activity = activity;
		// -1 matches no position, so the first selection always triggers a query.
		this.selectedPosition = -1;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.communityList.clear();// 清空集合 重新获取
		if (selectedPosition != position) {
			selectedPosition = position;
			activity.queryByCode(activity.total.data.get(position).cityId);// 查询二级楼盘
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i("TAG", "ccc...");
	}
}
