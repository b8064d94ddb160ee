/*
 * Opens OnlineBuyActivity for the life type tapped in LifeQueryActivity's grid. That type's name
 * is passed as head_name and its url as url.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKfindLifeTypeAll;

class LifeQueryItemClickListener implements AdapterView.OnItemClickListener {

	final LifeQueryActivity activity;

	LifeQueryItemClickListener(LifeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes lifeTypes.data directly, so the grid must show that same list in the
		// same order.
		BBKfindLifeTypeAll.Data data = activity.lifeTypes.data.get(position);

		Intent intent = new Intent(activity, OnlineBuyActivity.class)
				.putExtra("head_name", data.lifeTypeName)
				.putExtra("url", data.url);
		activity.startActivity(intent);
	}
}
