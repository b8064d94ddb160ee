/*
 * Shows thumbnails of images picked for a post in list_baoxiu_img rows. The list always begins
 * with the entry "0", drawn as the imgs_add picture. Every other entry is loaded as a URL at 150
 * by 150.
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

import java.util.LinkedList;

public class PushImgAdapter extends BaseAdapter	{

	public Context context;
	public LinkedList<String> imgUrls;

	public PushImgAdapter(Context context)	{
		this.context = context;
		imgUrls = new LinkedList<String>();
		// Because of this first entry, getCount is one more than the number of image URLs. For
		// example, two added URLs give 3.
		imgUrls.add("0");
	}
	
	@Override
	public int getCount() {

		return imgUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imgUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PushImgViewHolder holder = null;
		if (convertView == null) {
			holder = new PushImgViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_baoxiu_img, null);
			holder.image = (ImageView) convertView.findViewById(R.id.baoxiu_img);
			convertView.setTag(holder);
		} else {
			holder = (PushImgViewHolder) convertView.getTag();
		}
		
		String url = imgUrls.get(position);
		
		// Only an exact "0" shows the add picture, and every other string goes to the loader as a
		// URL.
		if (!url.equals("0")) {
			// Drops the bitmap a recycled row still holds before the new load is started.
			holder.image.setImageBitmap(null);
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setSize(150, 150)
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(url).setTarget(holder.image).into();
		}else {
			holder.image.setImageResource(R.drawable.imgs_add);
		}
		
		return convertView;
	}

	private final class PushImgViewHolder {
		public ImageView image;
	}
}
