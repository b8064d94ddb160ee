/*
 * Lists second-hand items with a title, a shortened content line and a thumbnail. getView inflates
 * or reuses a row through a holder that ZDevInjectUtils fills from @BindID ids, then binds the
 * item's fields. Images are requested at 150 by 150 from the URL with "_200" appended. The context
 * and resultsList fields are public.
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
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class SecondhandListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<Secondhand.ResultsList> resultsList;
	public Context context;

	public SecondhandListAdapter(Context context,
			List<Secondhand.ResultsList> resultsList) {
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		this.resultsList=resultsList;
	}

	@Override
	public int getCount() {
		return resultsList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondhandHolder viewHolder=null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inforlist_item_new, null);
			viewHolder = new SecondhandHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SecondhandHolder) convertView.getTag();
		}

		Secondhand.ResultsList item = (Secondhand.ResultsList) getItem(position);
		viewHolder.titleView.setText(item.title);

		// Shows what firstLines returns for a count of 1, rather than the whole content.
		viewHolder.contentView.setText(ZDevStringUtils.firstLines(item.content,1));

		if (!ZDevStringUtils.isEmpty(item.imgUrlFull)) {
			// Loads the URL with "_200" appended. Without an image URL the ImageView is cleared
			// so it does not show the thumbnail of the row it was recycled from.
			ZImgLoaders
					.getInstance(context)
					.createRequest()
					.setSize(150, 150)
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.imgUrlFull
							+ "_200").setTarget(viewHolder.image).into();
		} else {
			viewHolder.image.setImageDrawable(null);
		}

		return convertView;
	}

	class SecondhandHolder {

		@BindID(viewId = R.id.title_textView)
		TextView titleView;
		@BindID(viewId = R.id.content_textView)
		TextView contentView;
		@BindID(viewId = R.id.new_img)
		ImageView image;
	}
}
