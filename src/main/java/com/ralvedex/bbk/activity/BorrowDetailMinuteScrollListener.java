/*
 * Sets the minute text from the gallery position when a fling ends, with no offset.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.TosGallery;

/**
 * @Classname BorrowDetailMinuteScrollListener
 * @Description 分钟滚动监听
 * 
 */
class BorrowDetailMinuteScrollListener implements TosGallery.OnEndFlingListener{
final BorrowDetailActivity activity;
BorrowDetailMinuteScrollListener(BorrowDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onEndFling(TosGallery tosGallery) {
		int position = tosGallery. getSelectedItemPosition();
		// Positions 0 to 9 become "00" to "09"; higher positions are used as they are, so 45 gives
		// "45".
		if (position < 10) {
			activity.minute = "0" + position;
		} else {
			activity.minute = position + "";
		}
	}

}
