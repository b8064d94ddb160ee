/*
 * Cart screen, marked deprecated, that reloads the goods through ShoppingCarLoadTask on every
 * resume so changes made elsewhere show up on return. updateTotal recomputes the checked total
 * from the goods list, which must be loaded first. Buying and select-all are handled by classes
 * built with this fragment.
 */
package com.ralvedex.bbk.fragment;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ShoppingCartFragmentAdapter;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.annotation.BindID;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

@Deprecated
public class ShoppingCarFragment extends ZDevFragment {

	@BindID(viewId = R.id.listView)
	ListView listView;

	@BindID(viewId = R.id.all_checked_btn)
	private CheckBox allCheckedBtn;

	@BindID(viewId = R.id.shopcar_count)
	TextView shopcarCount;

	@BindID(viewId = R.id.buy_btn)
	private Button buyBtn;

	List<GoodsSQL> goods;

	public ShoppingCartFragmentAdapter cartAdapter;

	/**
	 * Holds the last value computed by updateTotal.
	 */
	double total = 0;

	@Override
	public void initData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_shopcar;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called after super.onResume, on every resume and not only the first.
		loadCart();
	}

	@Override
	public void initListener() {

		buyBtn.setOnClickListener(new OpenOrderConfirmationListener(this));

		allCheckedBtn.setOnCheckedChangeListener(new CartCheckAllListener(this));

	}

	public void updateTotal() {
		// Reset first, so repeated calls never add on top of an old total.
		total = 0;
		for (int i = 0; i < goods.size(); i++) {
			GoodsSQL goodsSQL = goods.get(i);
			// Only items with ischeck equal to 1 count toward the total.
			if (goodsSQL.ischeck == 1) {
				total += (goodsSQL.price * goodsSQL.number);
			}
		}

		// Rounding hides double error: three checked items at 0.1 each sum to 0.30000000000000004
		// and are shown as 0.3.
		total = ZDevStringUtils.round(total, 2);
		shopcarCount.setText("合计:" + total);
	}

	private void loadCart() {
		new ShoppingCarLoadTask(this).execute();
	}


}
