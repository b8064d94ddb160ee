/*
 * Finishes PicHuaDongActivity when its back view is clicked, leaving the picture screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PicBackListener implements View.OnClickListener {
    final PicHuaDongActivity picHuaDongActivity;

    PicBackListener(PicHuaDongActivity picHuaDongActivity) {
        this.picHuaDongActivity = picHuaDongActivity;
    }

    @Override
    public void onClick(View v) {
        this.picHuaDongActivity.finish();
    }
}
