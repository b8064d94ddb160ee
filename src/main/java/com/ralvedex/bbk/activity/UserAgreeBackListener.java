/*
 * Finishes the user agreement screen when its back control is clicked, via the host activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class UserAgreeBackListener implements View.OnClickListener
{

    final UserAgreeActivity activity;

    UserAgreeBackListener(UserAgreeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
