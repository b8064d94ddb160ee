/*
 * Handles taps on the PostActivity photo grid. Below the limit only the last entry, the add item,
 * opens the photo dialog; at the limit any tap shows a toast about the nine-picture maximum.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanrilor.custom.view.NewDataToast;

class PhotoGridClickListener implements AdapterView.OnItemClickListener {

    final PostActivity activity;

    PhotoGridClickListener(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // Ten entries means nine photos plus the trailing add item, so a tenth photo is never
        // offered.
        if (activity.picAdapter.imgUrls.size() < 10) {
            if (position == activity.picAdapter.imgUrls.size() - 1) {
                activity.showPhotoDialog();
            }
        } else {
            NewDataToast.makeText(activity, "最多添加9张").show();
        }
    }
}
