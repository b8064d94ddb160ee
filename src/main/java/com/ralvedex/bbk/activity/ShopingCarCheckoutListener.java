package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class ShopingCarCheckoutListener implements View.OnClickListener {
	
	final ShopingCarActivity activity;
	
	ShopingCarCheckoutListener(ShopingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adapter == null) {
			return;
		}
		Intent intent = new Intent(activity, OrderConfirmationActivity.class);
		// Passes the checked cart items to the confirmation screen as the "goods" extra.
		intent.putExtra("goods", activity.adapter.checkedGoods);
		activity.startActivity(intent);
	}

}
