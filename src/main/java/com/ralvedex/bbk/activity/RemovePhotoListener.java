/*
 * Click handler that removes the photo at a fixed grid position from the PostActivity picture list
 * and refreshes the grid. The position is captured when the listener is built, not read at click
 * time.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class RemovePhotoListener implements View.OnClickListener {

    final PostActivity activity;
    private final int position;

    RemovePhotoListener(PostActivity activity, int position) {

        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        activity.picAdapter.imgUrls.remove(position);
        activity.picAdapter.notifyDataSetChanged();
    }
}
