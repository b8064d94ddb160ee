/*
 * Opens BoutiqueGoodsActivity1 for the tapped shop. Its shopId goes under the "classId" key, its
 * shopName as "title", and isShop is set to true.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassGoodsItemClickListener implements AdapterView.OnItemClickListener {

	private final ClassGoodsActivity activity;

	ClassGoodsItemClickListener(ClassGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BoutiqueGoodsActivity1.class);
		// position indexes activity.shopInfo.data.resultsList, the list ClassGoodsResponseListener
		// stored on the activity.
		intent.putExtra("classId", activity.shopInfo.data.resultsList.get(position).shopId);
		intent.putExtra("title", activity.shopInfo.data.resultsList.get(position).shopName);
		intent.putExtra("isShop", true);
		activity.startActivity(intent);

	}

}
