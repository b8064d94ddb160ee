/*
 * Finishes the sign-in screen when its back control is clicked, using the host activity given to
 * the constructor.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 返回点击监听器<br>
 * SignInActivity相关类
 */
class SignInBackListener implements View.OnClickListener {
    /**
     * 宿主
     */
    final SignInActivity activity;
    /**
     * 唯一构造器
     * @param activity 宿主
     */
    SignInBackListener(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
