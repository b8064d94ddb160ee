/*
 * Toggles the photo attached to the pickup request. With the default image it opens the photo
 * dialog; otherwise it drops imageFile and puts back both default images.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.greenorange.snbc.R;

/**
 * <p>
 * 添加照片按钮事件监听
 */
class PicToggleListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	PicToggleListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.usingDefaultImage) {
			activity.showPhotoDialog();
		} else {
			// With imageFile null, the next submission is sent without a file.
			activity.imageFile = null;
			activity.addImageButton.setImageResource(R.drawable.pic_add);
			activity.showImage.setImageResource(R.drawable.my_bg);
			activity.usingDefaultImage = true;
		}
	}

}
