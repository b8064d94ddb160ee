package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {

    final PostActivity activity;

    PhotoLongClickListener(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        // The last grid item is the "add photo" entry and cannot be removed
        if (position != activity.picAdapter.imgUrls.size() - 1) {
            activity.showRemoveDialog(position);
        }
        return true;
    }
}
