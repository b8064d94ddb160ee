/*
 * Finishes the repair detail screen when its back control is clicked, via the host activity set in
 * the constructor.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SuitDetailBackListener implements View.OnClickListener
{
    final SuitDetailActivity activity;

    SuitDetailBackListener(SuitDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
