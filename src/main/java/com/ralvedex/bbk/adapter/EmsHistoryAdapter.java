/*
 * Binds parcel-history records to activity_emshistory1 rows, reusing each row's holder. It shows
 * the record's image with "_200" appended to the URL, or the wutupian picture when none is given,
 * followed by the time, description and receiver name. Each bind gives the detail view an
 * EmsClickListener for the current record.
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
import com.ralvedex.bbk.bean.EMShistory.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class EmsHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference, and EmsClickListener reads the package-private
	 * context below.
	 */
	public List<ResultsList> list;
	Context context;

	public EmsHistoryAdapter(Context context, List<ResultsList> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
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

		EmsViewHolder holder = null;

		if (convertView == null) {
			// A row is inflated only when no recycled view is supplied, and its holder then
			// travels with it as the tag.
			convertView = inflater.inflate(R.layout.activity_emshistory1, null);
			holder = new EmsViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (EmsViewHolder) convertView.getTag();
		}
		holder.position = position;
		ResultsList item =(ResultsList) getItem(position);
		// When ZDevStringUtils.isEmpty is true for imgUrl, the wutupian placeholder is set instead of
		// loading. This also replaces any picture left in a recycled row.
		if (ZDevStringUtils.isEmpty(list.get(position).imgUrl)) {
			holder.image.setImageResource(R.drawable.wutupian);
		} else {
			ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic)
			.setErrorRes(R.drawable.loadingpicz).setUrl(item.imgUrl + "_200").setTarget(holder.image)
			.into();
		}
		
		holder.time.setText(item.creTimeStr);
		holder.content.setText(item.desc);
		holder.receiver.setText(item.receiverName);
		// A new listener per bind means a recycled row never opens the record it showed before.
		holder.detailButton.setOnClickListener(new EmsClickListener(this, item));
		return convertView;
	}

	private class EmsViewHolder {
		@BindID(viewId = R.id.tupian_img)
		ImageView image;
		@BindID(viewId = R.id.ems_time)
		TextView time;
		@BindID(viewId = R.id.ems_shoujian)
		TextView receiver;
		@BindID(viewId = R.id.ems_content)
		TextView content;
		@BindID(viewId = R.id.xiangxi)
		TextView detailButton;
		private int position;
	}


}
