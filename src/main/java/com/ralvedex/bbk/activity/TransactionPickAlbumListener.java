package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as a content URI.
 */
class TransactionPickAlbumListener implements View.OnClickListener {
	final PostTransactionActivity activity;

	TransactionPickAlbumListener(PostTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, PostTransactionActivity.REQUEST_IMAGE);
	}
}
