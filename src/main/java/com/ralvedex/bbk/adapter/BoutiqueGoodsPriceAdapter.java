/*
 * Shows the same grid_boutique_goods cells as the boutique goods list, but the price label always
 * shows the cash price. Each cell reuses its BoutiqueGoodsPriceHolder from the view tag and loads
 * the item's first image through ZImgLoaders.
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
import com.ralvedex.bbk.bean.BoutiqueGoods.Result;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

/**
 * 小区精品商品(包含价格)
 * 
 */
public class BoutiqueGoodsPriceAdapter extends BaseAdapter {

	/**
	 * Used only to get the image loader; inflation goes through inflater.
	 */
	private Context context;
	public List<Result> goods;
	private LayoutInflater inflater;

	public BoutiqueGoodsPriceAdapter(Context context, List<Result> goods) {
		this.context = context;
		this.goods = goods;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return goods.size();
	}

	@Override
	public Object getItem(int position) {

		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BoutiqueGoodsPriceHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_boutique_goods, null);

			holder = new BoutiqueGoodsPriceHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);

		} else {

			holder = (BoutiqueGoodsPriceHolder) convertView.getTag();
		}

		Result good = (Result) getItem(position);

		// Only the first entry of imgList is loaded, with "_200" appended. A null or empty list
		// clears the image, so a recycled cell drops the previous picture.
		if (good.imgList != null && good.imgList.size() > 0) {
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpici).setErrorRes(R.drawable.loadingpicz)
					.setUrl(good.imgList.get(0).imgUrlFull + "_200")
					.setTarget(holder.imageView).into();
		} else {
			holder.imageView.setImageDrawable(null);
		}

		// commodityName goes to detailView, the cell's name text.
		holder.detailView.setText(good.commodityName);

		// The integral field is not read here. A price of 19.9 gives "￥19.9", and a null price
		// gives "￥null".
		holder.priceView.setText("\uffe5" + good.price);

		return convertView;
	}

	private class BoutiqueGoodsPriceHolder {

		@BindID(viewId = R.id.commodity_detail)
		TextView detailView;

		@BindID(viewId = R.id.commodity_pric)
		TextView priceView;

		@BindID(viewId = R.id.commodity_imag)
		ImageView imageView;
	}
}
