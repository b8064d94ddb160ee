/*
 * Feeds goods images to a scrolling view as an endless loop: it reports Integer.MAX_VALUE items
 * and maps each position back onto the image list by modulo. Each bound row hides its info layout,
 * loads the image URL when one is present, and gets a click listener built on this adapter.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.GoodsDetail.ImgList;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片滚动适配器
 * @name GoodsImageAdapter
 */

public class GoodsImageAdapter extends BaseAdapter {
	Context context;
	/**图片资源*/
	List<ImgList> images;
	List<String> urls = new ArrayList<String>();

	/**
	 * 构造器
	 * @param context 上下文
	 * @param images 图片资源
	 */
	public GoodsImageAdapter(Context context, List<ImgList> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// Reports a practically endless count so the view can keep scrolling, while getItem wraps
		// the index.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With three images, position 7 maps to 7 % 3 = 1, the second image; images must not be
		// empty, or the modulo divides by zero.
		return images.get(position % images.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flow_image_item, null);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			holder.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.infor_linear);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		// The info overlay is hidden on every bind, whether the row is new or recycled.
		holder.infoLayout.setVisibility(View.GONE);
		ImgList item = (ImgList)this.getItem(position);

		if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
			ZImgLoaders.getInstance(context)
					.createRequest().setUrl(item.imgUrlFull).setTarget(holder.imageView).into();
		}
		
		convertView.setOnClickListener(new ImgListClickListener(this));
		return convertView;
	}

	/**
	 * 图片holder
	 * @name ImageHolder
	 */
	private final class ImageHolder {
		/**imageView*/
		public ImageView imageView;
		/**布局*/
		public LinearLayout infoLayout;
	}
}
