/*
 * Lists information items with a title, a description and an image, reusing rows through an
 * injected ViewHolder. The adapter keeps no context field; the image loader gets its context from
 * the inflater. Image URLs are built by appending "_200" to imgFull before loading.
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
import com.ralvedex.bbk.bean.NewInformation;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class NewInformationAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<NewInformation.ResultsList> results;

	public NewInformationAdapter(Context context,
			List<NewInformation.ResultsList> results) {
		// Only the inflater is kept; its context is used again later by the image loader.
		this.inflater = LayoutInflater.from(context);
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newinforlist_item, null);
			holder = new ViewHolder();
			// The @BindID annotations on ViewHolder name the views that injectView assigns from
			// the newly inflated row.
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewInformation.ResultsList result = (NewInformation.ResultsList) getItem(position);
		holder.titleView.setText(result.title);
		holder.descView.setText(result.desc);
		
		if (!ZDevStringUtils.isEmpty(result.imgFull)) {
			// inflater.getContext() returns the context the constructor passed in. A URL is built
			// by suffixing, so an imgFull of ".../a.jpg" loads ".../a.jpg_200".
			ZImgLoaders.getInstance(inflater.getContext()).createRequest()
			.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
			.setUrl(result.imgFull+"_200").setTarget(holder.imageView).into();
		}
		return convertView;
	}

	class ViewHolder {
		@BindID(viewId = R.id.title_textView)
		TextView titleView;
		@BindID(viewId = R.id.desc_textView)
		TextView descView;
		@BindID(viewId = R.id.img_view)
		ImageView imageView;
		
	}
}
