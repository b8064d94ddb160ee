/*
 * Click handler that closes the AddPrivateLetter2Activity it holds by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class LetterBackClickListener implements View.OnClickListener {
final AddPrivateLetter2Activity activity;

LetterBackClickListener(AddPrivateLetter2Activity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.finish();
}
}
