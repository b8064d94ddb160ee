/*
 * Opens ClassGoodsActivity for the tapped category, passing its shopTypeId as "classId" and its
 * shopTypeName as "title".
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.Classification;

class ClassificationItemClickListener implements AdapterView.OnItemClickListener {

	private final ClassificationActivity activity;

	ClassificationItemClickListener(ClassificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.classification.data directly, so the list rows must follow
		// that list's order.
		Classification.Data data = activity.classification.data.get(position);
		Intent intent = new Intent(activity, ClassGoodsActivity.class);
		intent.putExtra("classId", data.shopTypeId);
		intent.putExtra("title", data.shopTypeName);
		activity.startActivity(intent);
	}

}
