/*
 * Click handler that closes the AddPrivateLetterActivity it holds by calling finish on that
 * activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class LetterBackClickListener2 implements View.OnClickListener {
final AddPrivateLetterActivity activity;

LetterBackClickListener2(AddPrivateLetterActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	activity.finish();
}
}
