/*
 * Opens the screen for writing a new private letter when the write view is clicked, starting
 * AddPrivateLetterActivity from the list screen.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 写私信监听
 */
class PrivateLetterWriteListener implements View.OnClickListener {
    final PrivateLetterActivity activity;

	PrivateLetterWriteListener(PrivateLetterActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				AddPrivateLetterActivity.class);
		activity.startActivity(intent);
		
	}

}
