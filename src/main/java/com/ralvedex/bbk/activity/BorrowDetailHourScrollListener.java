/*
 * Sets the hour text from the gallery position when a fling ends, shifting by one so that position
 * 0 is hour 01.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.TosGallery;

/**
 * @Classname BorrowDetailHourScrollListener
 * @Description 小时滚动监听
 * 
 */
class BorrowDetailHourScrollListener implements TosGallery.OnEndFlingListener{
final BorrowDetailActivity activity;
BorrowDetailHourScrollListener(BorrowDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onEndFling(TosGallery tosGallery) {
		int position = tosGallery. getSelectedItemPosition();
		// Positions 0 to 8 give "01" to "09" with a leading zero, and position 9 gives "10".
		if (position < 9) {
			position += 1;
			activity.hour = "0" + position;
		} else {
			position += 1;
			activity.hour = position + "";
		}
	}

}
