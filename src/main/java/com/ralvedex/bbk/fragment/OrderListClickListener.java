/*
 * Opens OrderListActivity from BBKMyFragment on click, using an explicit intent with no extras and
 * no result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OrderListActivity;

/**
 * 订单列表点击事件接口
 * 
 *
 */
class OrderListClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	OrderListClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				OrderListActivity.class));
	}
}
