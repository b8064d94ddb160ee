/*
 * Opens PicHuaDongActivity with the adapter's whole list of image URLs under the "picList" extra,
 * whichever picture was tapped.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PicHuaDongActivity;

class OpenPicListener implements View.OnClickListener {
	final RepairImageUrlAdapter adapter;

	OpenPicListener(RepairImageUrlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, PicHuaDongActivity.class);
		// Sends the full URL list without the tapped index.
		intent.putStringArrayListExtra("picList", adapter.urls);
		adapter.context.startActivity(intent);
	}

}
