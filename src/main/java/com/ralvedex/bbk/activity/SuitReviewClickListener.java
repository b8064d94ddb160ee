/*
 * Sends the user's review of a repair on click: shows the progress dialog, then runs
 * SuitReviewTask with this listener so the task can reach the activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SuitReviewClickListener implements View.OnClickListener
{

    final SuitDetailActivity activity;

    SuitReviewClickListener(SuitDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // SuitReviewTask dismisses this dialog when the reply comes.
        activity.progressDialog.show();
        new SuitReviewTask(this).execute();
    }

}
