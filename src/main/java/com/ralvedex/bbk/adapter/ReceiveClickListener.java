/*
 * Starts receiving one parcel. It shows a progress dialog that outside touches cannot close, then
 * runs a ReceiveTask with the clicked button and item.
 */
package com.ralvedex.bbk.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.bean.BBKEms.ResultsList;

class ReceiveClickListener implements OnClickListener{

	private final ResultsList item;
	/**
	 * Package-visible so ReceiveTask can dismiss it. Each click replaces the field with a new
	 * dialog.
	 */
	ProgressDialog progressDialog;
	final EmsListAdapter adapter;
	
	public ReceiveClickListener(EmsListAdapter adapter, ResultsList item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
		progressDialog = new ProgressDialog(adapter.context);
		progressDialog.setTitle("提示：");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在收件...");
		progressDialog.show();
		new ReceiveTask(this, v, item).execute();
	}
}
