/*
 * Fills a grid of community boutique goods using grid_boutique_goods cells, each with a name, a
 * price or points label, and the item's first image. Cells reuse a BoutiqueGoodsHolder from the
 * view tag, and images load through ZImgLoaders with the stored context.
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
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 小区精品商品
 * 
 */
public class BoutiqueGoodsAdapter extends BaseAdapter {

	private Context context;
	public List<Result> goods;
	private LayoutInflater inflater;

	public BoutiqueGoodsAdapter(Context context, List<Result> goods) {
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

		// The id is the position, so it follows the list order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BoutiqueGoodsHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_boutique_goods, null);

			holder = new BoutiqueGoodsHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);

		} else {

			holder = (BoutiqueGoodsHolder) convertView.getTag();
		}

		// getItem returns the entry at the same index, so position must be below goods.size().
		Result good = (Result) getItem(position);

		// Only the first image of imgList is loaded, with "_200" appended. A null or empty list
		// skips the load and clears the image.
		if (good.imgList != null && good.imgList.size() > 0) {
			// loadingpici shows while the image loads, and loadingpicz shows if the load fails.
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpici).setErrorRes(R.drawable.loadingpicz)
					.setUrl(good.imgList.get(0).imgUrlFull + "_200")
					.setTarget(holder.imageView).into();
		} else {
			holder.imageView.setImageDrawable(null);
		}

		holder.detailView.setText(good.commodityName);

		// An empty integral shows the cash price after the fullwidth ￥ sign (U+FFE5). Otherwise
		// only points are shown, e.g. integral "200" gives "积分200" and the price is not displayed.
		if (ZDevStringUtils.isEmpty(good.integral)) {

			holder.priceView.setText("\uffe5" + good.price);
		} else {

			holder.priceView.setText("积分" + good.integral);
		}

		return convertView;
	}

	private class BoutiqueGoodsHolder {

		@BindID(viewId = R.id.commodity_detail)
		TextView detailView;

		@BindID(viewId = R.id.commodity_pric)
		TextView priceView;

		@BindID(viewId = R.id.commodity_imag)
		ImageView imageView;
	}
}
