/*
 * Opens LifeQueryActivity from the tourist screen on click, with no extras, using the host
 * activity as both context and launcher.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class TouristLifeQueryListener implements View.OnClickListener
{
    final TouristActivity activity;
    TouristLifeQueryListener(TouristActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity,
                                LifeQueryActivity.class));
    }
}
