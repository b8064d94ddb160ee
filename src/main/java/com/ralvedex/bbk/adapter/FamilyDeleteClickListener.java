/*
 * Handles the remove button on a family row. It shows the adapter's shared progress dialog and
 * immediately starts a FamilyDeleteTask for the tagged holder, with no confirmation step; the task
 * dismisses the dialog when it finishes.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.adapter.FamilyListAdapter.ViewHolder;

class FamilyDeleteClickListener implements OnClickListener {
	final FamilyListAdapter adapter;
	public FamilyDeleteClickListener(FamilyListAdapter familyListAdapter) {
		this.adapter = familyListAdapter;
	}
	@Override
	public void onClick(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder.deleteButton == v) {
			adapter.deleteDialog.show();
			new FamilyDeleteTask(this, holder).execute();
		}
	}
	
	
}
