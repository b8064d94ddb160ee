/*
 * Lists community articles in list_happy rows with a title image, start time, title and synopsis.
 * getView reuses recycled rows through an injected holder. It starts an image load when the full
 * image URL is non-empty and clears the image otherwise. It then rewrites the text fields on every
 * bind.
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
import com.ralvedex.bbk.bean.BBKHappyLife;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 小区幸福里Adapter
 * 
 */
public class HappyLifeAdapter extends BaseAdapter {

	private Context context;

	public List<BBKHappyLife.HappyLife> items;

	public HappyLifeAdapter(Context context, List<BBKHappyLife.HappyLife> items) {
		this.context = context;

		this.items = items;

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		HappyLifeViewHolder viewHolder;

		// 优化ListView
		if (contentView == null) {
			// No inflater is cached; a LayoutInflater is obtained from the context each time a new
			// row is inflated.
			contentView = LayoutInflater.from(context).inflate(R.layout.list_happy, null);
			viewHolder = new HappyLifeViewHolder();
			// injectView must fill the annotated fields before the holder is tagged and used in
			// later binds.
			ZDevInjectUtils.injectView(viewHolder, contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (HappyLifeViewHolder) contentView.getTag();
		}

		BBKHappyLife.HappyLife happyLife = (BBKHappyLife.HappyLife) getItem(index);

		// When no load is started, the image view is cleared so a recycled row does not keep its
		// earlier picture.
		if (!ZDevStringUtils.isEmpty(happyLife.titleImgFull)) {
			// The placeholder shows while loading and the error drawable replaces it if loading
			// fails.
			ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz).setUrl(happyLife.titleImgFull)
					.setTarget(viewHolder.happyImage).into();
		} else {
			viewHolder.happyImage.setImageDrawable(null);
		}
		// starttime is read as epoch milliseconds and formatted with year, month, day, hour and
		// minute in the default time zone; a new formatter is built per bind.
		Date date = new Date(happyLife.starttime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		viewHolder.timeText.setText(format.format(date));
		// Title and synopsis are set on every bind so a recycled row drops its previous article's
		// text.
		viewHolder.titleText.setText(happyLife.publicationTitle);
		viewHolder.summaryText.setText(happyLife.synopsis);

		return contentView;
	}

	private final class HappyLifeViewHolder {
		@BindID(viewId = R.id.happy_img)
		public ImageView happyImage;
		@BindID(viewId = R.id.happy_title)
		public TextView titleText;
		@BindID(viewId = R.id.happy_summay)
		public TextView summaryText;
		@BindID(viewId = R.id.happy_time)
		public TextView timeText;

	}
}
