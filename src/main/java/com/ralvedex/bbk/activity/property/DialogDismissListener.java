/*
 * Closes AddEMSActivity's popupDialog when the attached view is clicked; the field itself is not
 * cleared.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 对话框消失事件监听
 */
class DialogDismissListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	DialogDismissListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
	}

}
