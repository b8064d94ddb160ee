/*
 * Shows a list of repair-photo thumbnails in list_baoxiu_img rows. The list always starts with the
 * entry "0", which is drawn as the camera picture instead of an image. Every other entry is loaded
 * as a URL at 150 by 150.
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

public class BaoXiuAdapter extends BaseAdapter	{

	
	public Context context;
	/**
	 * Holds "0" from construction, so getCount counts that entry too: after one URL is added it
	 * returns 2.
	 */
	public LinkedList<String> imgUrls;

	public BaoXiuAdapter(Context context)	{
		this.context = context;
		imgUrls = new LinkedList<String>();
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
		
		BaoXiuViewHolder holder = null;
		if (convertView == null) {
			holder = new BaoXiuViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_baoxiu_img, null);
			holder.image = (ImageView) convertView.findViewById(R.id.baoxiu_img);
			convertView.setTag(holder);
		} else {
			holder = (BaoXiuViewHolder) convertView.getTag();
		}
		
		String url = imgUrls.get(position);
		
		// Only the exact string "0" selects the camera picture, and any other string, even an
		// empty one, is sent to the loader as a URL.
		if (!url.equals("0")) {
			// Clears the picture a recycled row still shows before the placeholder and the new
			// request take over.
			holder.image.setImageBitmap(null);
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setSize(150, 150)
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(url).setTarget(holder.image).into();
		}else {
			holder.image.setImageResource(R.drawable.camera);
		}
		
		return convertView;
	}

	private final class BaoXiuViewHolder {
		public ImageView image;
	}
}
