/*
 * Click listener that RepairImageAdapter attaches to each image cell; it keeps a reference to that
 * adapter.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class RepairImageClickListener implements View.OnClickListener {
	final RepairImageAdapter adapter;

	RepairImageClickListener(RepairImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
