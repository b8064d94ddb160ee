package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as a content URI.
 */
class OpenAlbumListener implements View.OnClickListener {
	final RepairsActivity activity;

	OpenAlbumListener(RepairsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, RepairsActivity.REQUEST_IMAGE);
	}
}
