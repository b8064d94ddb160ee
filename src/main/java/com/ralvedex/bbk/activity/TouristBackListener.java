/*
 * Finishes the tourist screen when its back control is clicked, via the host activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class TouristBackListener implements View.OnClickListener
{
    final TouristActivity activity;
    TouristBackListener(TouristActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
