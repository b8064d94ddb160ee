/*
 * Shows a repair record's images as thumbnails and opens them all in a picture viewer when any one
 * is tapped. The constructor copies every item's imgUrlFull into urls once. OpenPicListener,
 * attached to each thumbnail, sends that list to PicHuaDongActivity. context and urls are
 * package-visible for that listener.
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

import java.util.ArrayList;
import java.util.List;

public class RepairImageUrlAdapter extends BaseAdapter {
	private List<BBKRepairDetial.ImgList> imgList;
	Context context;
	/**
	 * Filled once in the constructor, in imgList order and including empty URLs. Items added to
	 * imgList later do not appear here.
	 */
	ArrayList<String> urls = new ArrayList<String>();

	public RepairImageUrlAdapter(Context cxt, List<BBKRepairDetial.ImgList> imgList) {
		// Runs before the fields are set; a null imgList throws here.
		for(BBKRepairDetial.ImgList image : imgList){
			urls.add(image.imgUrlFull);
		}
		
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
		final RepairImageUrlHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.repairs_image_item, null);
			holder = new RepairImageUrlHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			convertView.setTag(holder);

		} else {
			holder = (RepairImageUrlHolder) convertView.getTag();
		}
		BBKRepairDetial.ImgList image = (BBKRepairDetial.ImgList) getItem(position);
		// The thumbnail uses the "_200" form of the URL, while urls keeps the plain URLs for the
		// viewer.
		if (!ZDevStringUtils.isEmpty(image.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(image.imgUrlFull + "_200").setTarget(holder.image).into();
		}

		// Every thumbnail gets a listener that opens the whole URL list.
		holder.image.setOnClickListener(new OpenPicListener(this));
		return convertView;
	}
	

	private final class RepairImageUrlHolder {
		public ImageView image;
	}
}
