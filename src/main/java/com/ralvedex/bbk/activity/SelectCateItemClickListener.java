/*
 * Opens ConvenienceDetailActivity for the tapped shop type, passing its id and name.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectCateItemClickListener implements AdapterView.OnItemClickListener {

	
	final SelectCateActivity activity;
	
	SelectCateItemClickListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ConvenienceDetailActivity.class);
		// Reads activity.convenience, which SelectCateLoadTask fills; the tapped position indexes
		// its data list directly.
		intent.putExtra("shopTypeId", activity.convenience.data.get(position).shopTypeId);
		intent.putExtra("shopTypeName", activity.convenience.data.get(position).shopTypeName);
		activity.startActivity(intent);
	}

}
