/*
 * Closes GuiTiServiceActivity on any click of the attached view.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

class GuiTiBackClickListener implements View.OnClickListener {
	final GuiTiServiceActivity activity;

	GuiTiBackClickListener(GuiTiServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
