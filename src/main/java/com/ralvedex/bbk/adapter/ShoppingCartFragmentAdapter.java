/*
 * Shows the cart's goods inside ShoppingCarFragment, grouped by consecutive shopid, with the last
 * row of each shop showing that shop's item count and price subtotal. Each row's checkbox and
 * buttons carry the item as their tag. The CartFragment*Listener classes use that tag with this
 * adapter's goodsList, databaseService, fragment and checkedGoods, then call fragment.updateTotal
 * and notifyDataSetChanged; the rebind this causes refreshes the subtotals. Binding also syncs
 * checkedGoods with each item's ischeck.
 */
package com.ralvedex.bbk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.fragment.ShoppingCarFragment;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragmentAdapter extends BaseAdapter{

	/**
	 * Backing list; CartFragmentDeleteClickListener removes items from it directly.
	 */
	List<GoodsSQL> goodsList;
	
	ShoppingCarFragment fragment;
	
	DatabaseService databaseService;
	/** 商品总价 */
	private double totalPrice = 0;
	/** 商品总数 */
	private int totalCount = 0;
	/**
	 * The ticked items, one entry each, kept in step with ischeck by binding and by the checkbox
	 * listener.
	 */
	public ArrayList<GoodsSQL> checkedGoods;
	
	
	public ShoppingCartFragmentAdapter(ShoppingCarFragment fragment,
			List<GoodsSQL> goodsList) {
		super();
		this.fragment = fragment;
		this.goodsList = goodsList;
		checkedGoods = new ArrayList<GoodsSQL>();
		// Uses the fragment's host activity as its context.
		databaseService = new DatabaseService(fragment.getActivity());
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShoppingCartFragmentViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.shopping_cart_list_item, null);
			viewHolder = new ShoppingCartFragmentViewHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShoppingCartFragmentViewHolder) convertView.getTag();
		}
		
		GoodsSQL goodsSQL = (GoodsSQL) getItem(position);
		// These additions are thrown away: a footer row resets both fields before summing, and
		// other rows never display them.
		totalCount += goodsSQL.number ;
		totalPrice += goodsSQL.number * goodsSQL.price;
		GoodsSQL previousGoods = null;
		// previousGoods is null on the first row and nextGoods is null on the last.
		if(position - 1 < 0){
			
		}else{
			previousGoods = (GoodsSQL) getItem(position - 1);
		}
		
		GoodsSQL nextGoods = null;
		if (position + 1 >= getCount()) {
			
		}else{
			nextGoods = (GoodsSQL) getItem(position + 1);
		}
		if (!ZDevStringUtils.isEmpty(goodsSQL.imagefull)){
			ZImgLoaders.getInstance(fragment.getActivity())
					.createRequest()
					.setUrl(goodsSQL.imagefull)
					.setTarget(viewHolder.commodityPicView).into();
		}
		// The listeners read the item back from these tags, so the tags are set on every bind.
		viewHolder.checkedBtn.setTag(goodsSQL);
		viewHolder.deleteButton.setTag(goodsSQL);
		viewHolder.addButton.setTag(goodsSQL);
		viewHolder.subtractButton.setTag(goodsSQL);

		viewHolder.commodityNameView.setText(goodsSQL.name);
		viewHolder.commodityPropertysView.setText(goodsSQL.properyStr);
		viewHolder.commodityPriceView.setText("￥"+goodsSQL.price);
		viewHolder.affirmCountView.setText(goodsSQL.number + "");

		// 与上一件商品不属于同一店铺时显示店铺名
		if (previousGoods != null && !previousGoods.shopid.equals(goodsSQL.shopid) || previousGoods == null) {
			// Reached with no previous row or a different previous shopid; for rows A, A, B the
			// header shows on rows 0 and 2.
			viewHolder.topGroup.setVisibility(View.VISIBLE);
			viewHolder.shopNameView.setText(goodsSQL.shopname);
		}else {
			viewHolder.topGroup.setVisibility(View.GONE);
		}
		// 店铺最后一件商品显示该店铺的合计，并重新开始累计
		if (nextGoods != null && !nextGoods.shopid.equals(goodsSQL.shopid) || nextGoods == null) {
			// Reached on the last row or just before a shop change, so each shop's subtotal is
			// drawn once, on its final row.
			viewHolder.bottomGroup.setVisibility(View.VISIBLE);
			totalCount = 0;
			totalPrice = 0;
			// Walks back from this row while the shopid matches, stopping at index 0 or at another
			// shop. For example, with rows A(2 × 10.0), A(1 × 5.0), B, binding row 1 sums 1 + 2 =
			// 3 items and 5.0 + 20.0 = 25.0.
			for (int i = position; i >= 0
					&& ((GoodsSQL) getItem(i)).shopid.equals(goodsSQL.shopid); i--) {
				GoodsSQL shopGoods = (GoodsSQL) getItem(i);
				totalCount += shopGoods.number;
				totalPrice += shopGoods.number * shopGoods.price;
			}
			viewHolder.commodityCountView.setText("共" + totalCount + "件商品");
			viewHolder.commodityCountPriceView.setText("合计:￥"
					+ ZDevStringUtils.formatDouble(totalPrice, 2));
			// Cleared again so no value carries into the next bind.
			totalCount = 0;
			totalPrice = 0;
		}else{
			viewHolder.bottomGroup.setVisibility(View.GONE);
		}
		
		// Detaching the listener first stops setChecked on a recycled row from writing to the
		// database and updating the total while binding.
		viewHolder.checkedBtn.setOnCheckedChangeListener(null);
		// ischeck decides both the shown state and membership in checkedGoods.
		if(goodsSQL.ischeck==0){
			if(checkedGoods.contains(goodsSQL)){
				checkedGoods.remove(goodsSQL);
			}
			viewHolder.checkedBtn.setChecked(false);
		}else{
			if(!checkedGoods.contains(goodsSQL)){
				checkedGoods.add(goodsSQL);
			}
			viewHolder.checkedBtn.setChecked(true);
		}
		viewHolder.checkedBtn.setOnCheckedChangeListener(new CartFragmentCheckedChangeListener(this));
		viewHolder.deleteButton.setOnClickListener(new CartFragmentDeleteClickListener(this));
		viewHolder.addButton.setOnClickListener(new CartFragmentIncreaseClickListener(this));
		viewHolder.subtractButton.setOnClickListener(new CartFragmentDecreaseClickListener(this));
		return convertView;
	}

	private class ShoppingCartFragmentViewHolder {
		
		@BindID(viewId=R.id.all_checked_btn)
		public CheckBox allCheckedBtn;
		
		@BindID(viewId=R.id.shop_name)
		public TextView shopNameView;
		
		@BindID(viewId=R.id.checked_btn)
		public CheckBox checkedBtn;

		@BindID(viewId=R.id.commodity_name)
		public TextView commodityNameView;
		
		@BindID(viewId=R.id.commodity_pic)
		public ImageView commodityPicView;
		
		@BindID(viewId=R.id.commodity_propertys)
		public TextView commodityPropertysView;

		@BindID(viewId=R.id.commodity_price)
		public TextView commodityPriceView;
		
		@BindID(viewId=R.id.affirm_count)
		public EditText affirmCountView;
		
		@BindID(viewId=R.id.btn_add)
		public ImageButton addButton;
		
		@BindID(viewId=R.id.btn_subtract)
		public ImageButton subtractButton;

		@BindID(viewId=R.id.del_btn)
		public Button deleteButton;
		
		@BindID(viewId=R.id.commodity_count_price)
		public TextView commodityCountPriceView;
		
		@BindID(viewId=R.id.commodity_count)
		public TextView commodityCountView;

		@BindID(viewId=R.id.bottom_group)
		public LinearLayout bottomGroup;
		
		@BindID(viewId=R.id.top_group)
		public LinearLayout topGroup;
	}
}
