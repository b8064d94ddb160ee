/*
 * Opens MapActivity for the shop whose list position is stored in the tapped view's tag. The
 * activity receives that shop's latitude and longitude as extras.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MapActivity;
import com.ralvedex.bbk.bean.BBKConvenienceDetail.ResultsList;

class ShopMapClickListener implements View.OnClickListener
{
	final ShopListAdapter adapter;
	ShopMapClickListener(ShopListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// The tag must be an Integer position, as ShopListAdapter sets it. A missing tag or one of
		// another type makes this unboxing cast throw.
		int position = (Integer)v.getTag();
		ResultsList item = (ResultsList) adapter.getItem(position);
		Intent intent = new Intent();
		intent.setClass(adapter.context, MapActivity.class);
		intent.putExtra("latitude", item.latitude);
		intent.putExtra("longitude", item.longitude);
		adapter.context.startActivity(intent);
	}
}
