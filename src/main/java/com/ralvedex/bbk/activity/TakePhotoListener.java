package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Closes the photo dialog and opens the camera. The picture is written to tempPath, where
 * onActivityResult reads it when no data comes back.
 */
class TakePhotoListener implements View.OnClickListener {
	final PostActivity activity;

	TakePhotoListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.tempPath)));
		activity.startActivityForResult(intent, PostActivity.REQUEST_IMAGE);
	}
}
