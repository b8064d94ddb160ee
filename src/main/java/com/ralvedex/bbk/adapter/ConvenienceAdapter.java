/*
 * Shows convenience entries as grid cells, each with a shop-type name and an image. getView reuses
 * cells through a holder whose annotated fields ZDevInjectUtils fills from the inflated layout. It
 * then sets the name and requests the image with loading and error drawables. dataList is read
 * again on every call, so the adapter shows whatever the list holds at that moment.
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
import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ConvenienceAdapter extends BaseAdapter {
	public List<BBKConvenience.Data> dataList;
	private LayoutInflater inflater;
	private Context context;

	public ConvenienceAdapter(Context context, List<BBKConvenience.Data> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConvenienceHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.recharge_gridview_item, null);
			holder = new ConvenienceHolder();
			// Binds each @BindID field of the holder to the view with that id in the new cell.
			// This happens before the holder is stored as the tag, so reused cells get a filled
			// holder.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConvenienceHolder) convertView.getTag();
		}

		BBKConvenience.Data data = (BBKConvenience.Data) getItem(position);
		holder.nameView.setText(data.shopTypeName);

		// The image is only requested for a non-empty URL, with loadingpic and loadingpicz set as
		// the two fallback drawables.
		if (!ZDevStringUtils.isEmpty(data.imgUrlFull)) {
			ZImgLoaders
					.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(data.imgUrlFull)
					.setTarget(holder.image).into();
		}

		return convertView;
	}

	private class ConvenienceHolder {
		@BindID(viewId = R.id.commodity_textView)
		TextView nameView;
		@BindID(viewId = R.id.commodity_imag)
		ImageView image;
	}
}
