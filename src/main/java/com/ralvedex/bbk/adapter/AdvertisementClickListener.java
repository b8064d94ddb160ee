/*
 * Opens BoutiqueGoodsDetailActivity for the ad captured at bind time, started through the
 * adapter's context.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.BoutiqueGoodsDetailActivity;
import com.ralvedex.bbk.bean.Advertisement;

class AdvertisementClickListener implements View.OnClickListener {
	final AdvertisementAdapter2 adapter;
	private final Advertisement.Data adData;
	
	AdvertisementClickListener(AdvertisementAdapter2 adapter, Advertisement.Data adData) {
		this.adapter = adapter;
		this.adData = adData;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, BoutiqueGoodsDetailActivity.class);
        // The ad's url field is passed under the "commodityId" key.
        intent.putExtra("commodityId", adData.url);
        adapter.context.startActivity(intent);
	}
}
