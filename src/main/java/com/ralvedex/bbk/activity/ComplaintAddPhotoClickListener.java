/*
 * Opens the photo chooser only when the last grid cell is tapped, since that cell at
 * imgUrls.size() - 1 is the add-photo slot; taps on photo cells do nothing.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择图片的回掉函数
 */
class ComplaintAddPhotoClickListener implements AdapterView.OnItemClickListener {

    final ComplaintActivity activity;

    ComplaintAddPhotoClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        if (position == activity.imageAdapter.imgUrls.size() - 1) {
            activity.showPhotoDialog();
        }
    }

}
