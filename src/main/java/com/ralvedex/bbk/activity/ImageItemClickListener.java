/*
 * Opens the picture dialog only when the last grid cell is tapped; submission does not count that
 * last imgUrls entry as a picture.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final RepairsActivity activity;
	
	ImageItemClickListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == activity.adapter.imgUrls.size()-1) {
			activity.showPictureDialog();
		}
	}

}
