/*
 * When the confirm dialog's button is clicked, removes the photo at the captured position from
 * imgUrls. It then calls notifyDataSetChanged so the grid redraws with the remaining photos and
 * the add-photo slot.
 */
package com.ralvedex.bbk.activity;

import android.content.DialogInterface;

/**
 * 删除所选择图片的回掉函数
 */
class ComplaintRemovePhotoListener implements DialogInterface.OnClickListener {

    final ComplaintActivity activity;

    /**
     * Index into imageAdapter.imgUrls, fixed when the confirm dialog was built.
     */
    private final int position;

    ComplaintRemovePhotoListener(ComplaintActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.imageAdapter.imgUrls.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }

}
