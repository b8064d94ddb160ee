/*
 * Supplies plain strings to a TosGallery, building each item in code as a centered gray TextView
 * instead of inflating a layout.
 */
package com.ralvedex.bbk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrilor.custom.view.TosGallery;

import java.util.List;

public class StringGalleryAdapter extends BaseAdapter {

	public List<String> items;
	/**
	 * Size of each new item view. It is read only when a view is created, so a change affects only
	 * views made afterwards; the height is in pixels.
	 */
	int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	int itemHeight = 100;
	private Context context;
	
	public StringGalleryAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView text = null;
		
		// A recycled view is already a styled TextView, so only its text is replaced.
		if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new TosGallery.LayoutParams(itemWidth,itemHeight));
			text = (TextView) view;
			text.setGravity(Gravity.CENTER);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			text.setTextColor(Color.parseColor("#949494"));
			
		}
		else
			text = (TextView) view;
		
		text.setText(items.get(position));
		return view;
	}

}
