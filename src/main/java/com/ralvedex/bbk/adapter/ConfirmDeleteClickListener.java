/*
 * Runs when the delete dialog's confirm button is tapped. It starts a DeleteTopicTask for the
 * holder captured when the dialog was built, and the listener field gives that task its path back
 * to the adapter.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;

class ConfirmDeleteClickListener implements OnClickListener {
	final DeleteTopicClickListener listener;
	private final ViewHolder holder;
	public ConfirmDeleteClickListener(DeleteTopicClickListener deleteTopicClickListener, ViewHolder holder) {
		this.listener = deleteTopicClickListener;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		new DeleteTopicTask(this, holder).execute();
	}
}
