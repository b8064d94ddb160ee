/*
 * Lists the goods in the cart on the points-order screen, one GoodsSQL per row. Each row shows
 * name, properties, price or points, and quantity. Its plus and minus buttons carry the row's
 * GoodsSQL as a tag and get AddCountClickListener and SubtractCountClickListener. Those listeners
 * reach back through the package-private activity and database fields to save the new number,
 * update the activity's total and call notifyDataSetChanged. The goods list is kept by reference,
 * so the listeners' edits to number show on the next getView.
 */
package com.ralvedex.bbk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.IntegralOrderActivity;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class IntegralOrderAdapter extends BaseAdapter {
	/**
	 * Package-private: the count listeners call updateTotalPrice on it after each change.
	 */
	IntegralOrderActivity activity;
	private List<GoodsSQL> goods;
	/**
	 * Opened once per adapter from the activity; the count listeners write quantities through its
	 * setNumber with the goods' _ID.
	 */
	DatabaseService database;
	
	public IntegralOrderAdapter(IntegralOrderActivity context,List<GoodsSQL> goods) {
		this.activity= context;
		this.goods= goods;
		
		database = new DatabaseService(context);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.order_shop_list_item, null);
			holder = new ViewHolder();
			// injectView fills the @BindID fields from the inflated row, and the holder is kept as
			// the view's tag so recycled rows skip inflation.
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodsSQL goodsSQL = goods.get(position);

		if (!ZDevStringUtils.isEmpty(goodsSQL.imagefull)) {
			ZImgLoaders.getInstance(activity).createRequest()
			.setUrl(goodsSQL.imagefull).setTarget(holder.picView).into();
		}
		// Tags are reset on every bind so a recycled row's buttons act on the goods it now shows.
		holder.addButton.setTag(goodsSQL);
		holder.subtractButton.setTag(goodsSQL);
		
		holder.nameView.setText(goodsSQL.name);
		holder.propertyView.setText(goodsSQL.properyStr);
		// The points label "积分" is shown unless ZDevStringUtils.isEmpty reports the string form of
		// integral as empty, in which case the yuan price is shown.
		if(ZDevStringUtils.isEmpty(goodsSQL.integral+"")){
			holder.priceView.setText("￥" + goodsSQL.price);
		}else{
			holder.priceView.setText("积分" + goodsSQL.integral);
		}
		// The count is turned into text by concatenating it with an empty string before it goes
		// into the EditText.
		holder.countView.setText(goodsSQL.number+"");

		// The listeners hold only the adapter; they read the goods from the clicked button's tag,
		// so they need no position.
		holder.addButton.setOnClickListener(new AddCountClickListener(this));
		holder.subtractButton.setOnClickListener(new SubtractCountClickListener(this));

		return convertView;
	}

	private class ViewHolder {
		@BindID(viewId = R.id.commodity_pic)
		public ImageView picView;
		@BindID(viewId = R.id.commodity_name)
		public TextView nameView;
		@BindID(viewId = R.id.commodity_propertys)
		public TextView propertyView;
		@BindID(viewId = R.id.commodity_price)
		public TextView priceView;
		@BindID(viewId = R.id.affirm_count)
		public EditText countView;
		@BindID(viewId = R.id.btn_add)
		public ImageButton addButton;
		@BindID(viewId = R.id.btn_subtract)
		public ImageButton subtractButton;
	}

}
