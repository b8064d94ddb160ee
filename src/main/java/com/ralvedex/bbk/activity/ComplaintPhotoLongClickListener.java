package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class ComplaintPhotoLongClickListener implements AdapterView.OnItemLongClickListener {

    final ComplaintActivity activity;

    ComplaintPhotoLongClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The last cell of imgUrls is the add-photo slot, so a long press there does nothing.
        // Returning true consumes the press in every case.
        if (position != activity.imageAdapter.imgUrls.size() - 1) {
            activity.showDeleteConfirm(position);
        }
        return true;
    }

}
