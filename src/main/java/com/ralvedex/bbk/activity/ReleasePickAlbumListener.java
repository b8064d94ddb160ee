package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as a content URI.
 */
class ReleasePickAlbumListener implements View.OnClickListener {
	final SecondaryReleaseActivity activity;

	ReleasePickAlbumListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, SecondaryReleaseActivity.PICK_IMAGE_REQUEST);
	}
}
