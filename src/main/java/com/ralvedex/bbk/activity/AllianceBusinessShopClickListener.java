/*
 * Opens BoutiqueGoodsActivity1 for the tapped shop, passing its shopId as classId, its name as
 * title and isShop as true.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * @Classname AllianceBusinessShopClickListener
 * @Description 店铺点击启动商铺详情
 * 
 */
class AllianceBusinessShopClickListener implements AdapterView.OnItemClickListener {
	final AllianceBusinessActivity activity;
	AllianceBusinessShopClickListener(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position equal to the list size lies just past the last shop, for example index 20
		// with 20 shops, and opens nothing.
		if (position != activity.detail.data.resultsList.size()) {
			Intent intent = new Intent(activity, BoutiqueGoodsActivity1.class);
			intent.putExtra("classId",
					activity.detail.data.resultsList.get(position).shopId);
			intent.putExtra("title",
					activity.detail.data.resultsList.get(position).shopName);
			intent.putExtra("isShop", true);
			activity.startActivity(intent);
		}
	}

}
