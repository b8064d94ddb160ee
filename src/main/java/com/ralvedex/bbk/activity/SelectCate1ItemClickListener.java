/*
 * Opens ConvenienceDetailActivity for the tapped shop type, passing its id and name from
 * activity.convenience.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectCate1ItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCateActivity1 activity;
	
	SelectCate1ItemClickListener(SelectCateActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ConvenienceDetailActivity.class);
		// Assumes SelectCate1LoadTask has filled activity.convenience, whose data list the tapped
		// position indexes directly.
		intent.putExtra("shopTypeId", activity.convenience.data.get(position).shopTypeId);
		System.out.println("id=" + activity.convenience.data.get(position).shopTypeId);
		intent.putExtra("shopTypeName", activity.convenience.data.get(position).shopTypeName);
		activity.startActivity(intent);
	}

}
