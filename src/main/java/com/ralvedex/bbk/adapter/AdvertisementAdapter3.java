package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class AdvertisementAdapter3 extends BaseAdapter {
	private Context context;
	private List<Advertisement.Data> ads;

	public AdvertisementAdapter3(Context context, List<Advertisement.Data> ads) {
		this.context = context;
		this.ads = ads;
	}

	@Override
	public int getCount() {
		// The count is effectively endless so the flow view can keep scrolling; getItem wraps
		// every position back onto the real list. An empty list has no items.
		return ads.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The position is reduced modulo the list size, e.g. position 7 with 3 ads shows ads[1].
		return ads.get(position % ads.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paret) {
		AdvertisementHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flow_image_item_a, null);
			holder = new AdvertisementHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		} else {

			holder = (AdvertisementHolder) convertView.getTag();
		}
		Advertisement.Data item = (Advertisement.Data) getItem(position);
		// A row with no image URL skips the load and keeps the image its recycled view last
		// showed.
		if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
			ZImgLoaders
					.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.imgUrlFull)
					.setTarget(holder.imageView).into();
		}
		return convertView;
	}

	private final class AdvertisementHolder {
		public ImageView imageView;
	}
}
