/*
 * Fills a grid of boutique goods categories with grid_boutique_group cells, each showing a
 * category name and picture. Cells reuse a BoutiqueGroupHolder from the view tag, and category
 * images load through ZImgLoaders with the stored context.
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
import com.ralvedex.bbk.bean.BoutiqueGroup.Result;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 小区精品商品分类
 * 
 */
public class BoutiqueGroupAdapter extends BaseAdapter {

	private Context context;
	public List<Result> groups;
	private LayoutInflater inflater;

	public BoutiqueGroupAdapter(Context context, List<Result> groups) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return groups.size();
	}

	@Override
	public Object getItem(int position) {

		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is simply the position in groups.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BoutiqueGroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_boutique_group, null);

			holder = new BoutiqueGroupHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);

		} else {

			// A recycled cell already carries its holder, so no view lookup is repeated.
			holder = (BoutiqueGroupHolder) convertView.getTag();
		}

		Result group = (Result) getItem(position);
		// With an empty URL no request is made, and the cell's image is cleared.
		if (!ZDevStringUtils.isEmpty(group.imgUrlFull)) {
			// "_200" is appended to the URL. loadingpici shows while loading and loadingpicz shows
			// on failure.
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpici).setErrorRes(R.drawable.loadingpicz)
					.setUrl(group.imgUrlFull + "_200").setTarget(holder.imageView).into();
		} else {
			holder.imageView.setImageDrawable(null);
		}

		holder.nameView.setText(group.className);

		return convertView;
	}

	private class BoutiqueGroupHolder {

		@BindID(viewId = R.id.commodity_name)
		TextView nameView;

		@BindID(viewId = R.id.commodity_pric)
		TextView priceView;

		@BindID(viewId = R.id.commodity_imag)
		ImageView imageView;
	}
}
