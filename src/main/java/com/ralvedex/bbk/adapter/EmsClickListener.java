/*
 * Handles a tap on a parcel-history row's detail view by starting EMShistoryActivity1. It copies
 * eight fields of the row's record into the intent as string-keyed extras, including sender,
 * receiver, description and creation time.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.EMShistoryActivity1;
import com.ralvedex.bbk.bean.EMShistory.ResultsList;

class EmsClickListener implements View.OnClickListener
{
	final EmsHistoryAdapter adapter;
	private final ResultsList item;

	EmsClickListener(EmsHistoryAdapter adapter, ResultsList item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// The adapter's context is used both to build the intent and to start it, so the activity
		// opens from whatever context the adapter was given.
		Intent intent = new Intent(adapter.context, EMShistoryActivity1.class);
		intent.putExtra("senderName", item.senderName);
		intent.putExtra("senderMobile", item.senderMobile);
		intent.putExtra("senderAddress", item.senderAddress);								
		intent.putExtra("receiverName", item.receiverName);
		intent.putExtra("receiverMobile", item.receiverMobile);
		intent.putExtra("receiverAddress", item.receiverAddress);
		intent.putExtra("desc", item.desc);
		intent.putExtra("creTimeStr", item.creTimeStr);
		adapter.context.startActivity(intent);
	}
}
