/*
 * Opens the about page in OnlineBuyActivity from the tourist screen, passing its title as
 * "head_name" and its address as "url". Unlike the lottery page no user id is added, so nothing
 * from the login is read.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 关于点击监听器<br>
 * TouristActivity相关类
 */
class TouristAboutListener implements View.OnClickListener
{
    final TouristActivity activity;
    /**
     * 唯一构造器
     * @param activity 宿主
     */
    TouristAboutListener(TouristActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity,
                OnlineBuyActivity.class);
        intent.putExtra("head_name","关于");
        intent.putExtra("url","http://www.community-service.example/community_api/app/about.htm");
        activity.startActivity(intent);
    }

}
