package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Closes the photo popup and opens the camera. The picture is written to tempPath, where
 * onActivityResult reads it under REQUEST_CAMERA.
 */
class TakePhotoClick implements View.OnClickListener {
	final MyFragment fragment;

	TakePhotoClick(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.tempPath)));
		fragment.startActivityForResult(intent, MyFragment.REQUEST_CAMERA);
	}
}
