package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back to
 * onActivityResult as the returned data's URI.
 */
class PickAlbumClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	PickAlbumClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pickDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		fragment.startActivityForResult(intent, BBKMyFragment.REQUEST_CODE);
	}
}
