package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as a content URI.
 */
class PickAlbumListener implements View.OnClickListener {
	final AddEMSActivity activity;

	PickAlbumListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, AddEMSActivity.REQUEST_CODE);
	}
}
