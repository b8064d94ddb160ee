/*
 * Lists the goods in the cart on the order-confirmation screen, one GoodsSQL per row, with
 * picture, name, properties, yuan price and quantity. The plus and minus buttons carry the row's
 * GoodsSQL as a tag and get ConfirmAddCountClickListener and ConfirmSubtractCountClickListener.
 * Those listeners use the package-private activity and database fields to persist the number,
 * update the total and redraw. The listeners change number on the same objects this list holds, so
 * getView shows the new count right away.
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
import com.ralvedex.bbk.activity.OrderConfirmationActivity;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class OrderConfirmationAdapter extends BaseAdapter {
	/**
	 * Package-private: the confirm listeners call updateTotalPrice on it after changing a count.
	 */
	OrderConfirmationActivity activity;
	private List<GoodsSQL> goods;
	/**
	 * Created here from the activity and shared with the listeners, which write quantities through
	 * setNumber keyed by _ID.
	 */
	DatabaseService database;
	
	public OrderConfirmationAdapter(OrderConfirmationActivity context,List<GoodsSQL> goods) {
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
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodsSQL goodsSQL = goods.get(position);


		// When imagefull is empty the picture is cleared, so a recycled row does not show another
		// item's image.
		if (!ZDevStringUtils.isEmpty(goodsSQL.imagefull)) {
			ZImgLoaders.getInstance(activity).createRequest()
			.setUrl(goodsSQL.imagefull).setTarget(holder.picView).into();
		} else {
			holder.picView.setImageDrawable(null);
		}
		// Both buttons are tagged on every bind because the listeners take the goods from the tag
		// and not from a position.
		holder.addButton.setTag(goodsSQL);
		holder.subtractButton.setTag(goodsSQL);
		
		holder.nameView.setText(goodsSQL.name);
		holder.propertyView.setText(goodsSQL.properyStr);
		// The price is always shown in yuan here; this adapter has no points branch.
		holder.priceView.setText("￥" + goodsSQL.price);
		holder.countView.setText(goodsSQL.number+"");

		// New listener objects are created on each bind; they keep only the adapter reference.
		holder.addButton.setOnClickListener(new ConfirmAddCountClickListener(this));
		holder.subtractButton.setOnClickListener(new ConfirmSubtractCountClickListener(this));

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
