/*
 * Fills conveniencelist_item rows with a shop's name, address, phone and distance, with a holder
 * reused across recycled rows. Each value is written as plain text with a fixed label or unit
 * added, and no images or click handlers are set.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKConvenienceDetail.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

public class ConvenienceListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference, so getCount reflects later changes to it.
	 */
	public List<ResultsList> shops;

	public ConvenienceListAdapter(Context context, List<ResultsList> shops) {
		inflater = LayoutInflater.from(context);
		this.shops = shops;
	}

	@Override
	public int getCount() {

		return shops.size();
	}

	@Override
	public Object getItem(int position) {

		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConvenienceViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.conveniencelist_item, null);
			holder = new ConvenienceViewHolder();
			// Fills the holder's @BindID fields, which nothing else assigns, from the new row.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConvenienceViewHolder) convertView.getTag();
		}

		ResultsList item = (ResultsList) getItem(position);

		holder.name.setText(item.shopName);
		holder.address.setText("地址：" + item.shopAddress);

		holder.phone.setText("电话：" + item.phone);

		// The distance is concatenated as it is with the unit, for example 2.3 becomes "2.3千米".
		holder.distance.setText(item.distance + "千米");

		return convertView;
	}

	private class ConvenienceViewHolder {
		@BindID(viewId = R.id.name)
		TextView name;
		@BindID(viewId = R.id.address)
		TextView address;
		@BindID(viewId = R.id.phone)
		TextView phone;
		@BindID(viewId = R.id.juli)
		TextView distance;
	};
}
