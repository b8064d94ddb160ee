/*
 * Finishes ClassificationActivity when the attached view is clicked, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ClassificationBackClickListener implements View.OnClickListener {

	private final ClassificationActivity activity;

	ClassificationBackClickListener(ClassificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
