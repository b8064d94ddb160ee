/*
 * Lists the values of one goods property, with one cell per entry in valueList showing that
 * value's name. Each cell's text view is also tagged with the property's own name, so all cells
 * carry the same tag.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.GoodsDetail.ProperyList;

/**
 * 商品属性适配器
 * @name GoodsPropertyAdapter
 */

public class GoodsPropertyAdapter extends BaseAdapter {
	private Context context;
	/**属性*/
	public ProperyList property;

	/**
	 * 构造器
	 * @param context 上下文
	 * @param property 商品属性
	 */
	public GoodsPropertyAdapter(Context context, ProperyList property) {
		this.context = context;
		this.property = property;
	}

	@Override
	public int getCount() {
		// A property with an empty valueList yields no cells.
		return property.valueList.size();
	}

	@Override
	public Object getItem(int position) {
		return property.valueList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		PropertyHolder holder = null;
		// Read before the recycle check because both new and reused rows show it.
		final String name = property.valueList.get(position).properyValueName;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.goods_att_item, null);
			holder = new PropertyHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.rb_att);
			convertView.setTag(holder);
		} else {
			holder = (PropertyHolder) convertView.getTag();
		}

		holder.nameView.setText(name);
		// The tag is the property name, not the value, so it is the same for every cell of this
		// adapter.
		holder.nameView.setTag(property.properyName);

		return convertView;
	}

	/**
	 * 属性holder
	 * @name PropertyHolder
	 */
	private final class PropertyHolder {
		/**属性名称*/
		public TextView nameView;
	}

}
