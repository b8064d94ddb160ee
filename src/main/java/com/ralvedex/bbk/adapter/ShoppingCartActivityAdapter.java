/*
 * Lists the cart's goods for ShopingCarActivity and groups consecutive items by shop: a header
 * with the shop name opens each run of the same shopid, and a bottom section closes it. Each bound
 * row puts its item on the checkbox and on the delete, add and subtract buttons as their tag. The
 * Cart*Listener classes read that tag and act on this adapter's package-visible goodsList,
 * databaseService, activity and checkedGoods. Checked state is held in the database, in
 * GoodsSQL.ischeck and in checkedGoods, and binding brings checkedGoods into line with ischeck.
 * Grouping is decided only by neighbouring rows, so items of one shop must sit next to each other
 * in goodsList.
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
import com.ralvedex.bbk.activity.ShopingCarActivity;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivityAdapter extends BaseAdapter{

	/**
	 * Backing list, shared with the delete confirmation listener, which removes items from it.
	 */
	List<GoodsSQL> goodsList;
	
	ShopingCarActivity activity;
	
	DatabaseService databaseService;
	/** 商品总价 */
	private double totalPrice = 0;
	/** 商品总数 */
	private int totalCount = 0;
	/**
	 * The ticked items, kept unique and synced from ischeck during binding and from the checkbox
	 * listener.
	 */
	public ArrayList<GoodsSQL> checkedGoods;
	
	
	public ShoppingCartActivityAdapter(ShopingCarActivity activity,List<GoodsSQL> goodsList
			) {
		super();
		this.activity = activity;
		this.goodsList = goodsList;
		checkedGoods = new ArrayList<GoodsSQL>();
		// Built on the activity; the listeners use it to save quantity, check state and removal.
		databaseService = new DatabaseService(activity);
		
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
		ShoppingCartViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.shopping_cart_list_item, null);
			viewHolder = new ShoppingCartViewHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShoppingCartViewHolder) convertView.getTag();
		}
		
		GoodsSQL goodsSQL = (GoodsSQL) getItem(position);
		totalCount += goodsSQL.number ;
		totalPrice += goodsSQL.number * goodsSQL.price;
		GoodsSQL previousGoods = null;
		// previousGoods stays null on the first row and nextGoods stays null on the last; both
		// feed the shop-boundary tests below.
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
			ZImgLoaders.getInstance(activity)
					.createRequest()
					.setUrl(goodsSQL.imagefull)
					.setTarget(viewHolder.commodityPicView).into();
		}
		// The tags are set on every bind, before any listener fires, because each listener casts
		// its view's tag back to GoodsSQL.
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
			// Reached when there is no previous row or its shopid differs: with shopids A, A, B
			// this runs for rows 0 and 2.
			viewHolder.topGroup.setVisibility(View.VISIBLE);
			viewHolder.shopNameView.setText(goodsSQL.shopname);
		}else {
			viewHolder.topGroup.setVisibility(View.GONE);
		}
		// 与下一件商品不属于同一店铺时显示底部
		if (nextGoods != null && !nextGoods.shopid.equals(goodsSQL.shopid) || nextGoods == null) {
			// Reached on the last row or just before a shop change: for A, A, B the bottom section
			// shows on rows 1 and 2.
			viewHolder.bottomGroup.setVisibility(View.VISIBLE);
		}else {
			viewHolder.bottomGroup.setVisibility(View.GONE);
		}
		
		// The listener is detached before setChecked so that restoring a recycled row's state does
		// not fire the old listener, which would write to the database and recompute the total
		// while binding.
		viewHolder.checkedBtn.setOnCheckedChangeListener(null);
		// ischeck, not the checkbox's earlier state, decides both the shown state and membership
		// in checkedGoods.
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
		// Fresh listeners are attached on each bind, after the state has been set.
		viewHolder.checkedBtn.setOnCheckedChangeListener(new CartCheckedChangeListener(this));
		viewHolder.deleteButton.setOnClickListener(new CartDeleteClickListener(this));
		viewHolder.addButton.setOnClickListener(new CartIncreaseClickListener(this));
		viewHolder.subtractButton.setOnClickListener(new CartDecreaseClickListener(this));
		return convertView;
	}

	private class ShoppingCartViewHolder {
		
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
