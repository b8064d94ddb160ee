/*
 * Long-pressing any grid cell except the last one asks whether to remove that picture.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageLongClickListener implements AdapterView.OnItemLongClickListener {

	final RepairsActivity activity;
	
	ImageLongClickListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position != activity.adapter.imgUrls.size()-1) {
			activity.showRemoveDialog(position);
		}
		
		// Returns true even for the last cell, so the long press is always consumed and no normal
		// click follows it.
		return true;
	}

}
