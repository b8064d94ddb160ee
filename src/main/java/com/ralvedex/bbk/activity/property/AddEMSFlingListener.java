/*
 * Listens for the end of a fling on a TosGallery and keeps a reference to the AddEMSActivity it
 * was created for.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.TosGallery;

class AddEMSFlingListener implements TosGallery.OnEndFlingListener {

	final AddEMSActivity addEMSActivity;

	AddEMSFlingListener(AddEMSActivity addEMSActivity) {
		this.addEMSActivity = addEMSActivity;
	}

	@Override
	public void onEndFling(TosGallery parent) {
		// 只读取选中位置，不做其他处理
		parent.getSelectedItemPosition();
	}

}
