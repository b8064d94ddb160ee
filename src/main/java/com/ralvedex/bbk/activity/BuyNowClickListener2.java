/*
 * Starts an immediate purchase of the shown product, using the same property check and joining as
 * the cart button. It builds a one-item GoodsSQL list with quantity 1 and ischeck 1, then opens
 * OrderConfirmationActivity with that list. Unlike AddToCartClickListener2, it writes nothing to
 * the cart database.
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

class BuyNowClickListener2 implements View.OnClickListener {

	private final BoutiqueGoodsDetailActivity2 activity;

	BuyNowClickListener2(BoutiqueGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses the same gate as the cart button, so 3 property groups with 2 picks stop here with
		// the prompt toast.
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
				// Drops the trailing comma, so the entries a→1 and b→2 give "a:1,b:2".
				builder.replace(builder.lastIndexOf(","), builder.length(), "");
			}

			if (builder.length() > 0) {
				activity.goodsDetail.data.propertys = builder.toString();
			}

			List<GoodsSQL> buyGoods = new ArrayList<GoodsSQL>();
			GoodsSQL goods = new GoodsSQL();
			goods.commodityid = activity.goodsDetail.data.commodityId;
			// Needs at least one image in imgList, because get(0) throws on an empty list.
			goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
			goods.ischeck = 1;
			goods.name = activity.goodsDetail.data.commodityName;
			goods.number = 1;
			// parseDouble throws NumberFormatException if price is not a decimal string.
			goods.price = Double.parseDouble(activity.goodsDetail.data.price);
			goods.properyStr = activity.goodsDetail.data.propertys;
			goods.shopid = activity.goodsDetail.data.shopId;
			goods.shopname = activity.goodsDetail.data.shopName;
			goods.userid = ((AppContext) AppContext.getInstance()).loginUser.regUserId;
			buyGoods.add(goods);

			Intent intent = new Intent(activity, OrderConfirmationActivity.class);
			// ArrayList is Serializable, so the whole one-item list travels under the "goods"
			// extra.
			intent.putExtra("goods", (Serializable) buyGoods);
			activity.startActivity(intent);
		}
	}

}
