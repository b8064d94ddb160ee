/*
 * Feeds a list of suit-detail images to an AdapterView: each row shows one image loaded by URL,
 * and tapping any image opens the full list in PicHuaDongActivity. The constructor copies every
 * full URL into imageUrls, which GalleryImageClickListener reads together with context from this
 * adapter's package-visible fields.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKSuitDetial;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter {
	Context context;
	/**
	 * A copy of the URLs made in the constructor; later changes to imgList do not reach it.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	private List<BBKSuitDetial.ImgList> imgList;

	public ImageGalleryAdapter(Context context, List<BBKSuitDetial.ImgList> imgList) {
		super();
		for(BBKSuitDetial.ImgList image : imgList){
			imageUrls.add(image.imgUrlFull);
		}
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGalleryViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered; the holder kept in the view's
		// tag spares repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.repairs_image_item,
					null);
			viewHolder = new ImageGalleryViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageGalleryViewHolder) convertView.getTag();
		}

		BBKSuitDetial.ImgList image = (BBKSuitDetial.ImgList) getItem(position);

		// With no URL the row shows the placeholder image.
		if (!ZDevStringUtils.isEmpty(image.imgUrlFull)){
			// The request asks for the URL with "_200" appended and shows one drawable while
			// loading and another on error.
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(image.imgUrlFull + "_200")
					.setTarget(viewHolder.imageView).into();
		} else {
			viewHolder.imageView.setImageResource(R.drawable.loadingpic);
		}
		
		// A new listener is set on every bind, replacing the one from the row's previous use.
		viewHolder.imageView.setOnClickListener(new GalleryImageClickListener(
				this));
		return convertView;
	}

	private final class ImageGalleryViewHolder {
		public ImageView imageView;
	}
}
