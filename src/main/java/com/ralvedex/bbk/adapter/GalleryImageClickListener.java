/*
 * Opens PicHuaDongActivity for a tapped gallery image, passing the adapter's whole list of image
 * URLs as the "picList" string-list extra; the same list goes out whichever image was tapped.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PicHuaDongActivity;

class GalleryImageClickListener implements View.OnClickListener {
	final ImageGalleryAdapter adapter;

	GalleryImageClickListener(ImageGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context,  PicHuaDongActivity.class);
		intent.putStringArrayListExtra("picList", adapter.imageUrls);
		adapter.context.startActivity(intent);
	}
}
