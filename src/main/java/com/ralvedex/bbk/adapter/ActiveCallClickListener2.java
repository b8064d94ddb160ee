/*
 * Click handler for a row's phone text: reads the Active stored in the clicked view's tag and asks
 * the adapter to show its call dialog.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.BBKActiveList.Active;

class ActiveCallClickListener2 implements OnClickListener{

	final ActiveListAdapter2 adapter;
	
	ActiveCallClickListener2(ActiveListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Active actv = (Active) view.getTag();
		adapter.showCallDialog(actv.phone);
	}

}
