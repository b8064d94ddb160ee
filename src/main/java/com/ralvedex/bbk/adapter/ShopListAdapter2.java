/*
 * Binds a list of shops to rows of the grid_boutique_goods layout, showing each shop's image, name
 * and address. Rows are recycled through a holder whose @BindID fields ZDevInjectUtils.injectView
 * fills from the inflated view, and shopList is public so callers can reach the backing list.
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
import com.ralvedex.bbk.bean.ShopInfo;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ShopListAdapter2 extends BaseAdapter {

	public List<ShopInfo.ResultsList> shopList;
	
	private Context context;
	
	private LayoutInflater inflater;
	
	public ShopListAdapter2(Context context, List<ShopInfo.ResultsList> shopList) {
		super();
		this.context = context;
		this.shopList = shopList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListViewHolder viewHolder = null;
		// A new row is inflated only when no recycled view is offered; otherwise the holder is
		// read back from the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.grid_boutique_goods, null);
			viewHolder = new ShopListViewHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShopListViewHolder) convertView
					.getTag();
		}
		
		ShopInfo.ResultsList shopInfo = (ShopInfo.ResultsList) getItem(position);

		// An empty image URL starts no load and leaves the image view as it was; otherwise the
		// "_200" URL is requested with loading and error drawables.
		if (!ZDevStringUtils.isEmpty(shopInfo.imgUrlFull)){
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpici)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(shopInfo.imgUrlFull + "_200")
					.setTarget(viewHolder.imageView).into();
		}
		viewHolder.detailView.setText(shopInfo.shopName);
		// priceView carries the shop address, not a price.
		viewHolder.priceView.setText(shopInfo.shopAddress);
		return convertView;
	}

	private class ShopListViewHolder{
		
		@BindID(viewId=R.id.commodity_imag)
		ImageView imageView;
			
		@BindID(viewId=R.id.commodity_detail)
		TextView detailView;
		
		@BindID(viewId=R.id.commodity_pric)
		TextView priceView;
	}
}
