/*
 * Lists news items with a title, a description and an optional thumbnail. getView inflates
 * inforlist_item_new only when no recycled row is given, fills a ViewHolder through @BindID
 * injection, and then rebinds the text and image for the item at that position. The list is read
 * live by getCount and getItem, so edits to it show after notifyDataSetChanged.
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
import com.ralvedex.bbk.bean.New;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class NewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<New.ResultsList> list;
    public Context context;
	public NewAdapter(Context context,
			List<New.ResultsList> list) {
		this.context= context;
		// The inflater is built once from the constructor's context and reused for every row.
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inforlist_item_new, null);
			holder = new ViewHolder();
			// The holder is stored as the row's tag so later calls with a recycled convertView can
			// fetch it without searching for the views again.
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		New.ResultsList result = (New.ResultsList) getItem(position);
		// The title goes into the view bound to time_textView and the description into
		// content_textView, as the holder's field names map them.
		holder.timeView.setText(result.title);
		holder.contentView.setText(result.description);
		
		// Images load through the stored context, without a URL suffix, and only when imgFull
		// passes the check; otherwise a reused row's image is cleared.
		if (!ZDevStringUtils.isEmpty(result.imgFull)) {
			// setSize(150, 150) sends a 150 by 150 size with the request, along with the
			// placeholder and error drawables.
			ZImgLoaders.getInstance(context).createRequest().setSize(150, 150)
			.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
			.setUrl(result.imgFull).setTarget(holder.imageView).into();
		} else {
			holder.imageView.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		@BindID(viewId = R.id.new_img)
		ImageView imageView;
		@BindID(viewId = R.id.time_textView)
		TextView timeView;
		@BindID(viewId = R.id.content_textView)
		TextView contentView;
	}
}
