package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as a content URI.
 */
class ComplaintPickGalleryListener implements View.OnClickListener {
	final ComplaintActivity activity;

	ComplaintPickGalleryListener(ComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, ComplaintActivity.REQUEST_CODE);
	}
}
