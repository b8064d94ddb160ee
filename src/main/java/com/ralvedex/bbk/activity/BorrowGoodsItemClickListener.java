/*
 * Opens BorrowDetailActivity for the tapped goods entry and passes the matching resultsList
 * element as the "resultsList" extra.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BorrowGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final BorrowGoodsActivity activity;

	BorrowGoodsItemClickListener(BorrowGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(activity, BorrowDetailActivity.class);
		// The position indexes borrowGoods.data.resultsList directly, the list the load task
		// builds the goods adapter from.
		it.putExtra("resultsList", activity.borrowGoods.data.resultsList
				.get(position));
		activity.startActivity(it);

		// Logs goodsNum, borrowCount and the position under "TAG" after the start call.
		Log.i("TAG", activity.borrowGoods.data.resultsList.get(position).goodsNum
				+ "");
		Log.i("TAG", activity.borrowGoods.data.resultsList.get(position).borrowCount
				+ "");
		Log.i("TAG", position + "");

	}

}
