package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.BBKActiveList.Active;

/**
 * 打电话监听器
 * @name ActiveCallClickListener
 */
class ActiveCallClickListener implements View.OnClickListener {
	/**holder*/
	final ActiveListAdapter holder;
	
	/**
	 * 构造器
	 * @param holder 适配器
	 */
	ActiveCallClickListener(ActiveListAdapter holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold an Active; its phone number is passed to the adapter's
		// callPhone.
		Active active = (Active)v.getTag();
		holder.callPhone(active.phone);
	}
}
