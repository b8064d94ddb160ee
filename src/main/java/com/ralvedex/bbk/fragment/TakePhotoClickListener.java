package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Closes the photo dialog and opens the camera. The picture is written to photoPath, which
 * onActivityResult reads when no data comes back.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	TakePhotoClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pickDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.photoPath)));
		fragment.startActivityForResult(intent, BBKMyFragment.REQUEST_CODE);
	}
}
