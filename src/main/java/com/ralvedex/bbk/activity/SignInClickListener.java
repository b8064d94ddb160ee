/*
 * Starts a sign-in request on click: shows the activity's progress dialog, which
 * SignInTask.onResult dismisses, then runs SignInTask with this listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 签到点击监听器<br>
 * SignInActivity相关类
 */
class SignInClickListener implements View.OnClickListener
{
    final SignInActivity activity;
    /**
     * 唯一构造器
     * @param activity 宿主
     */
    SignInClickListener(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.progressDialog.show();
        new SignInTask(this).execute();
    }
}
