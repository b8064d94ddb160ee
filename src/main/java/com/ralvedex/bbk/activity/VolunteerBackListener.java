/*
 * Finishes the volunteer screen when its back control is clicked, via the host activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class VolunteerBackListener implements View.OnClickListener
{
    final VolunteerActivity activity;
    VolunteerBackListener(VolunteerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
