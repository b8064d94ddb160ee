/*
 * Fills departentgrid_item cells with a department's name, phone and picture, reusing each cell's
 * holder. The picture URL is passed to the loader as given. When it is empty the image view is
 * cleared so a recycled cell keeps no earlier picture.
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
import com.ralvedex.bbk.bean.BBKDepartment.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list, held by reference and read on every getCount and getView.
	 */
	public List<Data> departments;

	public DepartmentAdapter(Context context, List<Data> departments)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.departments = departments;
	}

	@Override
	public int getCount()
	{
		return departments.size();
	}

	@Override
	public Object getItem(int position)
	{

		return departments.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DepartmentViewHolder holder = null;
		if (convertView == null)
		{
			// Inflated only when no recycled cell is supplied, and the holder is then kept as the
			// cell's tag.
			convertView = inflater.inflate(R.layout.departentgrid_item, null);
			holder = new DepartmentViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (DepartmentViewHolder) convertView.getTag();
		}

		Data item = (Data) getItem(position);
		// Name and phone are set as the raw values with no label, unlike the other adapters' rows.
		holder.text.setText(item.departmentName);
		holder.cell.setText(item.departmentPhone);
		// The image is requested only when ZDevStringUtils.isEmpty is false for departmentImgFull. This
		// URL is used as given, without the "_200" suffix the other adapters add.
		if (!ZDevStringUtils.isEmpty(item.departmentImgFull))
		{
			 ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz).setUrl(item.departmentImgFull).setTarget(holder.image)
			 .into();
		} else
		{
			// Removes any picture a recycled cell still holds.
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}

	private class DepartmentViewHolder
	{
		@BindID(viewId = R.id.img_view)
		ImageView image;
		@BindID(viewId = R.id.department_text)
		TextView text;
		@BindID(viewId = R.id.cell_text)
		TextView cell;
	};
}
