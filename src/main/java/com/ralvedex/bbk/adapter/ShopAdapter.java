/*
 * Lists convenience-service merchants, one alliancebusiness_list_item row per shop, with a logo,
 * name, address, phone and distance. Rows reuse a ShopViewHolder from the view tag, and logos load
 * through ZImgLoaders with the stored context. getCount and getItem read the public shops list on
 * each call.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKConvenienceDetail.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 便民服务--便民商家列表adapter
 * 
 * 
 */
public class ShopAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<ResultsList> shops;
	private Context context;

	public ShopAdapter(Context context, List<ResultsList> shops) {
		inflater = LayoutInflater.from(context);
		this.shops = shops;
		this.context = context;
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
		// The id is the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.alliancebusiness_list_item,
					null);
			holder = new ShopViewHolder();

			// injectView fills the holder's @BindID fields from this row view. The holder is then
			// stored as the tag so recycled rows skip the lookups.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {

			holder = (ShopViewHolder) convertView.getTag();
		}

		ResultsList shop = (ResultsList) getItem(position);
		holder.nameView.setText(shop.shopName);

		// With an empty URL no request is made, and the row shows the error image instead.
		if (!ZDevStringUtils.isEmpty(shop.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(shop.imgUrlFull + "_200").setTarget(holder.logoView).into();
		} else {
			holder.logoView.setImageResource(R.drawable.loadingpicz);
		}
		// Each label puts a prefix before the value as stored, so Java concatenation shows a null
		// field as "null" after the prefix.
		holder.addressView.setText("地址：" + shop.shopAddress);
		holder.phoneView.setText("电话：" + shop.phone);
		// The distance is shown as stored, without conversion or rounding, followed by 千米
		// (kilometres), e.g. 1.25 shows "距离：1.25千米".
		holder.distanceView.setText("距离：" + shop.distance + "千米");

		return convertView;
	}

	private final class ShopViewHolder {

		@BindID(viewId = R.id.logo)
		ImageView logoView;

		@BindID(viewId = R.id.shop_name)
		TextView nameView;

		@BindID(viewId = R.id.shop_address)
		TextView addressView;

		@BindID(viewId = R.id.shop_phone)
		TextView phoneView;

		@BindID(viewId = R.id.shop_distance)
		TextView distanceView;
	}
}
