/*
 * Turns a tap on a view tagged with an Active entry into a call request by passing that entry's
 * phone number to the owning ActiveListAdapter's callPhone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.BBKActiveList.Active;

/**
 * 打电话监听器
 * @name ActiveCallClickListener
 */
class ActiveCallClickListener implements View.OnClickListener {
	/**adapter*/
	final ActiveListAdapter adapter;
	
	/**
	 * 构造器
	 * @param adapter 适配器
	 */
	ActiveCallClickListener(ActiveListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Active active = (Active)v.getTag();
		adapter.callPhone(active.phone);
	}
}
