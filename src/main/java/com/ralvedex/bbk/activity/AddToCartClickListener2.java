/*
 * Adds the shown product to the local cart. A click first checks that every property group has a
 * pick, then joins the picks into goodsDetail.data.propertys. It then copies the detail fields
 * into a GoodsSQL row and stores that row through DatabaseService.addToCart. All state comes from
 * the BoutiqueGoodsDetailActivity2 passed in.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.custom.view.NewDataToast;

import java.util.Map;

class AddToCartClickListener2 implements View.OnClickListener {

	private final BoutiqueGoodsDetailActivity2 activity;

	AddToCartClickListener2(BoutiqueGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Fewer picks than property groups means a group is still open, so only the prompt toast
		// is shown; for example, 2 groups with 1 pick stop here.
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
				// Cuts from the last comma to the end, so the picks {color→red, size→L} give
				// "color:red,size:L", in the map's iteration order.
				builder.replace(builder.lastIndexOf(","), builder.length(), "");
			}

			// With no picks the builder stays empty, and propertys keeps the value it already had.
			if (builder.length() > 0) {
				activity.goodsDetail.data.propertys = builder.toString();
			}
			AppContext appContext = (AppContext) AppContext.getInstance();

			GoodsSQL goods = new GoodsSQL();
			goods.commodityid = activity.goodsDetail.data.commodityId;
			// imgList needs at least one entry, because get(0) throws on an empty list.
			goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
			// Cart rows start with ischeck 0, while the buy-now and points paths hand over items
			// with 1.
			goods.ischeck = 0;
			goods.name = activity.goodsDetail.data.commodityName;
			goods.number = 1;
			// price must be a decimal string, otherwise parseDouble throws NumberFormatException.
			goods.price = Double.parseDouble(activity.goodsDetail.data.price);
			goods.properyStr = activity.goodsDetail.data.propertys;
			goods.shopid = activity.goodsDetail.data.shopId;
			goods.shopname = activity.goodsDetail.data.shopName;
			goods.userid = appContext.loginUser.regUserId;
			new DatabaseService(activity).addToCart(goods);

			NewDataToast.makeText(activity, "已加入购物车").show();
		}
	}

}
