/*
 * Opens ActiveDetailActivity2 for one activity when its detail button is clicked, passing the
 * Active under the extra key "active" and starting the screen from the adapter's context.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.ActiveDetailActivity2;
import com.ralvedex.bbk.bean.BBKActiveList.Active;

class ActiveDetailClickListener implements OnClickListener{

	final ActiveListAdapter2 adapter;
	/**
	 * Captured when the row is bound, so a click opens the entry that row showed at bind time.
	 */
	private final Active active;
	
	ActiveDetailClickListener(ActiveListAdapter2 listAdapter,Active active){
		super();
		adapter = listAdapter;
		this.active = active;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ActiveDetailActivity2.class);
		intent.putExtra("active", active);
		adapter.context.startActivity(intent);
	}
	
}
