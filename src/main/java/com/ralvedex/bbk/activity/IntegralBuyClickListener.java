/*
 * Starts a points redemption of the shown product, using the same property check and joining as
 * the buy-now button. It builds a one-item GoodsSQL list priced from the integral value and opens
 * IntegralOrderActivity with it under the "goods" extra.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.custom.view.NewDataToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换按钮的click事件响应
 */
class IntegralBuyClickListener implements View.OnClickListener {

	private final BoutiqueGoodsDetailActivity2 activity;

	IntegralBuyClickListener(BoutiqueGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With 2 property groups and 1 pick, only the prompt toast appears.
		if (activity.selectedProperties != null && activity.selectedProperties.size() < activity.goodsDetail.data.properyList.size()) {
			NewDataToast.makeText(activity, "请选择商品相关规格").show();
		} else {
			StringBuilder builder = new StringBuilder();
			if (activity.selectedProperties.size() > 0) {
				for (Map.Entry<String, String> entry : activity.selectedProperties.entrySet()) {
					builder.append(entry.getKey());
					builder.append(":");
					builder.append(entry.getValue());
					builder.append(",");
				}
				// Removes the trailing comma, so a single entry a→1 gives "a:1".
				builder.replace(builder.lastIndexOf(","), builder.length(), "");
			}

			if (builder.length() > 0) {
				activity.goodsDetail.data.propertys = builder.toString();
			}

			List<GoodsSQL> buyGoods = new ArrayList<GoodsSQL>();
			GoodsSQL goods = new GoodsSQL();
			goods.commodityid = activity.goodsDetail.data.commodityId;
			// imgList needs at least one entry, because get(0) throws on an empty list.
			goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
			goods.ischeck = 1;
			goods.name = activity.goodsDetail.data.commodityName;
			goods.number = 1;
			// The integral string fills both price and integral. "120" gives price 120.0 and
			// integral 120, while "12.5" parses as a double but makes parseInt throw
			// NumberFormatException.
			goods.price = Double.parseDouble(activity.goodsDetail.data.integral);
			goods.integral = Integer.parseInt(activity.goodsDetail.data.integral);
			goods.properyStr = activity.goodsDetail.data.propertys;
			goods.shopid = activity.goodsDetail.data.shopId;
			goods.shopname = activity.goodsDetail.data.shopName;
			goods.userid = ((AppContext) AppContext.getInstance()).loginUser.regUserId;
			buyGoods.add(goods);

			Intent intent = new Intent(activity, IntegralOrderActivity.class);
			intent.putExtra("goods", (Serializable) buyGoods);
			activity.startActivity(intent);
		}
	}

}
