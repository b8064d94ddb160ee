/*
 * Handles the server reply to an order submission. On state "0000" it removes the ordered goods
 * from the cart database and opens OrderListActivity; otherwise it shows an order-failed toast.
 * onFinish also dismisses the progress dialog and shows that toast.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;

import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OrderSubmitResponseListener implements ResponseListener {

	final OrderConfirmationActivity activity;

	OrderSubmitResponseListener(OrderConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String string) {
		activity.progressDialog.dismiss();
		BBKOnlyHeader header = ZDevBeanUtils.jsonToBean(string, BBKOnlyHeader.class);
		// Calling "0000".equals tolerates a null state, which counts as a failure.
		if (header != null && "0000".equals(header.header.state)) {
			// 已下单的商品移出购物车 (goods bought at once aren't in it: their _ID 0 matches no row)
			com.ralvedex.bbk.sqlite.DatabaseService cart = new com.ralvedex.bbk.sqlite.DatabaseService(activity);
			for (com.ralvedex.bbk.bean.GoodsSQL goods : activity.selectedGoods) {
				cart.removeFromCart(goods._ID);
			}
			Intent intent = new Intent(activity, OrderListActivity.class);
			activity.startActivity(intent);
		} else {
			NewDataToast.makeText(activity, "下单失败").show();
		}
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "下单失败").show();
	}
}
