/*
 * Handles a tap on a station's phone text by reading that row's phone from the adapter's items,
 * using the index in the tagged holder, and passing it to showCallDialog.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

/**
 * 电话点击事件处理
 * 
 */
class PoliceCallClickListener2 implements View.OnClickListener 
{
	final PoliceAdapter2 adapter;

	PoliceCallClickListener2(PoliceAdapter2 adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		PoliceAdapter2.PoliceViewHolder holder = (PoliceAdapter2.PoliceViewHolder) v.getTag();
		// Acts only when the tap came from the tagged holder's own phone view.
		if (holder.phoneView == v)
		{
			adapter.showCallDialog(adapter.items.get(holder.position).phone);
		}
	}

}
