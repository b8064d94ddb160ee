/*
 * Removes a member from the current house on the server and, on success, from the adapter's list.
 * The adapter's progress dialog is dismissed in every outcome.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.adapter.FamilyListAdapter.ViewHolder;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class FamilyDeleteTask extends ZDevAsyncExecutor{
	private final ViewHolder holder;
	private final int position;
	BBKPaketannahme response;
	final FamilyDeleteClickListener clickListener;
	public FamilyDeleteTask(FamilyDeleteClickListener listener, ViewHolder holder) {
		this.clickListener = listener;
		this.holder = holder;
		// Index captured at click time. doWork reads the member's regUserId at this index, and
		// onResult removes the entry at this same index.
		this.position = holder.position;
	}
	
	@Override
	public void onResult(int state) {
		clickListener.adapter.deleteDialog.dismiss();
		// There are three outcomes: "0000" shows a success toast and drops the row, another
		// non-null reply shows its msg, and null after a network error only dismisses the dialog.
		if (response != null && response.header.state.equals("0000")) {
			NewDataToast.makeText(clickListener.adapter.context, "删除成功").show();
			clickListener.adapter.items.remove(position);
			clickListener.adapter.notifyDataSetChanged();
		}else if(response != null){
			NewDataToast.makeText(clickListener.adapter.context, response.header.msg).show();
			
		}
	}
	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			// Uses the house numberId held on the shared AppContext, so currentHouse must already
			// be set.
			response = api.deleteHouse(clickListener.adapter.appContext.currentHouse.numberId, clickListener.adapter.items.get(position).regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
