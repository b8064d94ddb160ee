/*
 * Supplies a view with rows built from a list of house ad records that repeat without end:
 * getCount reports Integer.MAX_VALUE and getItem wraps each position back into the list with a
 * modulo. getView reuses a recycled row through its holder and writes a caption from area, price
 * and price unit. It starts an image load only when the full image URL is non-empty, and attaches
 * an AdHouseClickListener to the row.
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
import com.ralvedex.bbk.bean.ADHoust;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 房屋广告Adapter
 * 
 */
public class AdHouseAdapter extends BaseAdapter {

	private Context context;
	public List<ADHoust.ResultsList> items;

	public AdHouseAdapter(Context context, List<ADHoust.ResultsList> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// The huge count lets the view keep scrolling; getItem maps every position back onto the
		// real list.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int index) {
		// With 3 items, index 7 gives 7 % 3 = 1, the second item. An empty list makes size() zero
		// and the modulo throws ArithmeticException, so at least one item must be present.
		return items.get(index % items.size());
	}

	public long getItemId(int position) {
		// The raw position, not the wrapped one, is returned, so repeats of the same item still
		// get distinct ids.
		return position;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		AdHouseViewHolder viewHolder;

		// 优化ListView
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.flow_image_item_a, null);
			viewHolder = new AdHouseViewHolder();
			viewHolder.imageView = (ImageView) contentView.findViewById(R.id.flow_item_Img);
			viewHolder.titleText = (TextView) contentView.findViewById(R.id.title);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (AdHouseViewHolder) contentView.getTag();
		}

		ADHoust.ResultsList house = (ADHoust.ResultsList) getItem(index);
		viewHolder.titleText.setVisibility(View.VISIBLE);
		// The area and ㎡ prefix appear only when area is non-empty; otherwise the caption starts
		// at the price label.
		if (!ZDevStringUtils.isEmpty(house.area)) {
			viewHolder.titleText.setText(house.area + "㎡  评估价格" + house.price + house.priceUnitName);
		} else {
			viewHolder.titleText.setText("评估价格" + house.price + house.priceUnitName);
		}
		if (!ZDevStringUtils.isEmpty(house.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz).setUrl(house.imgUrlFull)
					.setTarget(viewHolder.imageView).into();
		}
		// Each bind sets a new listener, replacing the one a recycled row had before.
		contentView.setOnClickListener(new AdHouseClickListener(this));

		return contentView;
	}

	private final class AdHouseViewHolder {
		public ImageView imageView;
		public TextView titleText;
	}
}
