/*
 * Click handler that closes the AddPrivateLetterActivity1 it was built with by calling its finish
 * method.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class Letter1BackClickListener implements View.OnClickListener {
final AddPrivateLetterActivity1 activity;

Letter1BackClickListener(AddPrivateLetterActivity1 activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.finish();
}
}
