/*
 * Shows a list of image URLs, one image per item. Each image is loaded with a width of 600 and the
 * placeholder and error drawables, and then wrapped in a PhotoViewAttacher so it can be zoomed.
 * Row views are created from flow_image_item_two and reused through a ViewHolder.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoAdapter extends BaseAdapter {

	public List<String> urls;
	private Context context;
	
	public PhotoAdapter(Context context,List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// The count follows urls directly, so an empty list shows no items.
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.flow_image_item_two, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getItem returns the raw URL string; an empty one skips both the load and the zoom
		// attach.
		String url = (String) getItem(position);

    	if (!ZDevStringUtils.isEmpty(url)) {
    		// This local keeps the same ImageView the loader targets, so the attacher below works
    		// on the view being filled.
    		ImageView imgView = holder.imageView;
        	ZImgLoaders.getInstance(context).createRequest()
        	.setWidth(600)
        	.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
        	.setUrl(url).setTarget(holder.imageView).into();
        	
        	// 支持手势缩放
        	new PhotoViewAttacher(imgView); 
        }
		
		return convertView;
	}

	private final class ViewHolder {
		public ImageView imageView;
	}

}
