package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo popup and opens the gallery. The picked image comes back to onActivityResult
 * under pickRequestCode.
 */
class PickAlbumClick implements View.OnClickListener {
	final MyFragment fragment;

	PickAlbumClick(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		fragment.startActivityForResult(intent, fragment.pickRequestCode);
	}
}
