/*
 * Binds shop records to alliancebusiness_list_item rows with the name, logo, address, phone and
 * distance, reusing each row's holder. The distance view stores its row position as its tag.
 * ShopMapClickListener reads that tag and this adapter's package-private context to open the map
 * for the tapped shop.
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
import com.ralvedex.bbk.bean.BBKConvenienceDetail.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ShopListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	public List<ResultsList> shops;

	public ShopListAdapter(Context context, List<ResultsList> shops)
	{
		inflater = LayoutInflater.from(context);
		this.shops = shops;
		// ShopMapClickListener reads this field to build and start the map intent.
		this.context = context;
	}

	@Override
	public int getCount()
	{

		return shops.size();
	}

	@Override
	public Object getItem(int position)
	{

		return shops.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	Context context;

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent)
	{
		shop_ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.alliancebusiness_list_item,
					null);
			holder = new shop_ViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (shop_ViewHolder) convertView.getTag();
		}

		final ResultsList item = (ResultsList) getItem(position);

		holder.name.setText(item.shopName);
		// The position is boxed as an Integer here and cast back by ShopMapClickListener. For
		// example, a tap on the row at position 3 gives getItem(3).
		holder.distance.setTag(position);

		// The loader is called only when ZDevStringUtils.isEmpty is false for imgUrlFull, with "_200"
		// added to the URL.
		if (!ZDevStringUtils.isEmpty(item.imgUrlFull))
		{
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.imgUrlFull + "_200")
					.setTarget(holder.logo)
					.into();
		} else
		{
			// With no logo URL, the placeholder picture is set so a recycled row does not keep the
			// previous shop's logo.
			holder.logo.setImageResource(R.drawable.loadingpic);
		}
		
		holder.address.setText("地址：" + item.shopAddress);

		holder.phone.setText("电话：" + item.phone);

		holder.distance.setText("距离：" + item.distance + "千米");
		
		// The listener holds only the adapter and finds the shop through the tag set above, so it
		// stays correct when the row is reused.
		holder.distance.setOnClickListener(new ShopMapClickListener(this));
		
		return convertView;
	}

	private final class shop_ViewHolder
	{
		@BindID(viewId = R.id.shop_name)
		TextView name;
		@BindID(viewId = R.id.shop_address)
		TextView address;
		@BindID(viewId = R.id.shop_phone)
		TextView phone;
		@BindID(viewId = R.id.shop_distance)
		TextView distance;
		@BindID(viewId = R.id.logo)
		ImageView logo;
	}
}
