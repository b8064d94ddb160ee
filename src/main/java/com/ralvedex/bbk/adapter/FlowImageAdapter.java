/*
 * Feeds a looping image carousel. getCount reports Integer.MAX_VALUE so the list can scroll
 * practically without end, and getItem folds every position back onto the real list with a modulo.
 * getView reuses row views through ViewHolder, loads the item's image with placeholder and error
 * drawables, and gives each row an EstateDetailClickListener that opens that item's detail page.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.NewInfor;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

//循环轮播图片
public class FlowImageAdapter extends BaseAdapter {

	private List<NewInfor.ResultsList> list;
	/**
	 * Package-private so EstateDetailClickListener can start activities with it.
	 */
	Context context;
	
	public FlowImageAdapter(Context context,List<NewInfor.ResultsList> list) {
		this.context= context;
		this.list= list;
	}

	@Override
	public int getCount() {
		// Reports a huge count instead of list.size(), so positions far beyond the list are asked
		// for and have to be wrapped by getItem.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 items, position 7 maps to 7 % 3 = 1. The list must not be empty, because a size
		// of 0 makes the modulo throw ArithmeticException.
		return list.get(position%list.size());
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
					R.layout.flow_image_item_a, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.flow_item_Img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewInfor.ResultsList item = (NewInfor.ResultsList) getItem(position);

    	if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
    		ZImgLoaders.getInstance(context).createRequest()
    		.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
    		.setUrl(item.imgUrlFull).setTarget(holder.imageView).into();
    	}

		// A fresh listener is made on each bind, so a recycled view opens the item it shows now
		// and not the one it showed before.
		convertView.setOnClickListener(new EstateDetailClickListener(this, item));

		return convertView;
	}

	private final class ViewHolder {
		public ImageView imageView;
	}

}
