/*
 * Click handler that opens the photo dialog of the given PostTransactionActivity through its
 * showPhotoDialog method.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OpenPhotoPickerListener implements View.OnClickListener {

    final PostTransactionActivity activity;

    OpenPhotoPickerListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showPhotoDialog();
    }
}
