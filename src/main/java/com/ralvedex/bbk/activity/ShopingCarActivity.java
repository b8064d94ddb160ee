/*
 * Shopping-cart screen: ShopingCarLoadTask is started from initData, and calculateTotal rebuilds
 * the 合计 label from whichever goods are checked. The back, checkout and select-all listeners
 * receive this activity. goods, total and adapter are visible to those helpers within the package.
 */
package com.ralvedex.bbk.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ShoppingCartActivityAdapter;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 商场购物车Activity
 * 
 */
public class ShopingCarActivity extends ZDevActivity {

	// 返回按钮
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	// 购物车列表
	@BindID(viewId = R.id.listView)
	ListView cartList;
	// 全选
	@BindID(viewId = R.id.all_checked_btn)
	private CheckBox allCheckBox;
	// 合计
	@BindID(viewId = R.id.shopcar_count)
	TextView totalText;
	// 去结算
	@BindID(viewId = R.id.buy_btn)
	private Button buyButton;
	// 适配器
	public ShoppingCartActivityAdapter adapter;
	/**
	 * Reset to 0 and summed again on each calculateTotal call.
	 */
	double total = 0;
	List<GoodsSQL> goods;

	@Override
	public int getLayoutId() {
		return R.layout.activity_shopcar;
	}

	@Override
	public void initData() {
		titleText.setText("购物车");
		loadCart();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new ShopingCarBackListener(this));
		buyButton.setOnClickListener(new ShopingCarCheckoutListener(this));
		allCheckBox.setOnCheckedChangeListener(new ShopingCarCheckAllListener(
				this));
	}

	/**
	 * 更改总额
	 */
	public void calculateTotal() {
		// goods must already be loaded when this runs; a null list throws at goods.size().
		total = 0;
		for (int i = 0; i < goods.size(); i++) {
			GoodsSQL sql = goods.get(i);
			// Only items with ischeck == 1 count. For example, checked 12.5 x 2 and 3.0 x 1 plus
			// an unchecked 9.9 x 4 give 28.0.
			if (sql.ischeck == 1) {
				total += sql.price * sql.number;
			}
		}
		// Passed through ZDevStringUtils.round with 2 places before the label is set.
		total = ZDevStringUtils.round(total, 2);
		totalText.setText("合计:" + total);
	}

	private void loadCart() {
		new ShopingCarLoadTask(this).execute();
	}

}
