/*
 * Shows the images of a repair record as cells, each loading its URL with "_200" appended. getView
 * inflates or reuses a cell, caches its ImageView in a holder, and attaches a
 * RepairImageClickListener that holds this adapter. Unlike RepairImageUrlAdapter, it builds no URL
 * list for a picture viewer.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKRepairDetial;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class RepairImageAdapter extends BaseAdapter {
	private Context context;
	private List<BBKRepairDetial.ImgList> imgList;

	public RepairImageAdapter(Context cxt, List<BBKRepairDetial.ImgList> imgList) {
		this.context = cxt;
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RepairImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.repairs_image_item, null);
			holder = new RepairImageHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			convertView.setTag(holder);

		} else {
			holder = (RepairImageHolder) convertView.getTag();
		}
		BBKRepairDetial.ImgList image = (BBKRepairDetial.ImgList) getItem(position);
		// Only a non-empty URL is requested, with loadingpic and loadingpicz as the fallback
		// drawables.
		if (!ZDevStringUtils.isEmpty(image.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(image.imgUrlFull + "_200").setTarget(holder.image).into();
		}

		// A listener is attached on every bind, including reused cells.
		holder.image.setOnClickListener(new RepairImageClickListener(this));
		return convertView;
	}

	/**
	 * Caches the single ImageView so that reused cells skip findViewById.
	 */
	private final class RepairImageHolder {
		public ImageView image;
	}
}
