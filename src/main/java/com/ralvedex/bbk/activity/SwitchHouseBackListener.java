/*
 * Finishes the house switching screen when its back control is clicked, via the host activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SwitchHouseBackListener implements View.OnClickListener
{
    final SwitchHouseActivity activity;

    SwitchHouseBackListener(SwitchHouseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
