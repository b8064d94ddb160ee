/*
 * Closes the add-house screen when its back control is clicked, by calling finish on the host
 * activity passed to the constructor.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 返回点击监听器<br>
 * AddHouseActivity相关类
 */
class AddHouseBackListener implements View.OnClickListener
{
    /**
     * 宿主
     */
    final AddHouseActivity activity;

    /**
     * 唯一构造器
     * 
     * @param activity
     *            宿主
     */
    AddHouseBackListener(final AddHouseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
