/*
 * Opens BoutiqueGoodsActivity for the tapped group, passing its classId and its className as
 * "title".
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BoutiqueGroup;

class BoutiqueItemClickListener implements
		AdapterView.OnItemClickListener {
	final BoutiqueActivity activity;

	BoutiqueItemClickListener(BoutiqueActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes boutiqueGroup.data.resultsList, the list the group load listener
		// builds or swaps the adapter from.
		BoutiqueGroup.Result result = activity.boutiqueGroup.data.resultsList
				.get(position);
		Intent it = new Intent(activity, BoutiqueGoodsActivity.class);
		it.putExtra("classId", result.classId);
		it.putExtra("title", result.className);
		activity.startActivity(it);
	}

}
