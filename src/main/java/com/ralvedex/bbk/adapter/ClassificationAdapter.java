/*
 * Fills grid_boutique_group cells with a Data item's shop type name and image, reusing each cell's
 * holder across recycling. The image URL gets "_200" appended. When it is empty, the cell's image
 * is cleared so a recycled cell shows nothing.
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
import com.ralvedex.bbk.bean.Classification.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list is kept by reference and read on every getCount and getView call.
	 */
	public List<Data> items;

	public ClassificationAdapter(Context context, List<Data> items)
	{
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{

		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ClassificationViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.grid_boutique_group, null);
			holder = new ClassificationViewHolder();
			// The @BindID fields are assigned nowhere else, so this call fills them from the
			// freshly inflated cell.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ClassificationViewHolder) convertView.getTag();
		}

		final Data item = (Data) getItem(position);
		// The image is requested only when imgUrlFull is not empty. The
		// request adds "_200" to the full URL.
		if (!ZDevStringUtils.isEmpty(item.imgUrlFull))
		{
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpici)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.imgUrlFull + "_200")
					.setTarget(holder.image)
					.into();
		} else
		{
			// Removes whatever image a recycled cell showed for its earlier item.
			holder.image.setImageDrawable(null);
		}
		holder.name.setText(item.shopTypeName);
		return convertView;
	}

	private class ClassificationViewHolder
	{
		@BindID(viewId = R.id.commodity_name)
		TextView name;
		@BindID(viewId = R.id.commodity_pric)
		TextView price;
		@BindID(viewId = R.id.commodity_imag)
		ImageView image;
	}

}
