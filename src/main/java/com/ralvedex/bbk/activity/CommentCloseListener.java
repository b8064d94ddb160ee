/*
 * Finishes CommentActivity when the bound view is clicked, closing the comment screen without
 * submitting.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentCloseListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
