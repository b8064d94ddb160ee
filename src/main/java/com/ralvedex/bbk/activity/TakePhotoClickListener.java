package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Closes the photo dialog and opens the camera. The picture is written to cacheTempPath, where
 * onActivityResult reads it when no data comes back.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final MyActivity activity;

	TakePhotoClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cacheTempPath)));
		activity.startActivityForResult(intent, MyActivity.REQUEST_CODE_PICK);
	}
}
