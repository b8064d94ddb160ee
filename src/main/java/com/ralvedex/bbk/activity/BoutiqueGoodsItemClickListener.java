/*
 * Opens BoutiqueGoodsDetailActivity for the tapped commodity, passing its commodityId.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BoutiqueGoodsItemClickListener implements
		AdapterView.OnItemClickListener {
	final BoutiqueGoodsActivity activity;

	BoutiqueGoodsItemClickListener(BoutiqueGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(activity, BoutiqueGoodsDetailActivity.class);
		// The tapped position is looked up in activity.boutiqueGoods.data.resultsList, so it
		// relies on the grid showing that list in order.
		it.putExtra("commodityId",
				activity.boutiqueGoods.data.resultsList.get(position).commodityId);
		activity.startActivity(it);
	}

}
