/*
 * Removes the picture at the captured position from the grid once the removal dialog is confirmed.
 */
package com.ralvedex.bbk.activity;

import android.content.DialogInterface;

class RepairItemRemoveListener implements DialogInterface.OnClickListener {

	final RepairsActivity activity;
	private final int position;
	
	RepairItemRemoveListener(RepairsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ImageLongClickListener never passes the last position, so the trailing non-picture cell
		// stays.
		activity.adapter.imgUrls.remove(position);
		activity.adapter.notifyDataSetChanged();
	}

}
