/*
 * Opens the lottery page inside OnlineBuyActivity, passing the page title as "head_name" and the
 * address as "url".
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 抽奖点击监听器<br>
 * SignInActivity相关类
 */
class LotteryClickListener implements View.OnClickListener
{
    final SignInActivity activity;
    /**
     * 唯一构造器
     * @param activity 宿主
     */
    LotteryClickListener(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, OnlineBuyActivity.class);
        intent.putExtra("head_name", "幸运抽奖");
        // The logged-in user's regUserId is appended as the userId query parameter, so loginUser
        // must be set before a click.
        intent.putExtra("url", "http://www.community-service.example/community_api/app/lottery.htm?accessId=YOUR_ACCESS_ID"
                +"&userId="+activity.appContext.loginUser.regUserId);
        activity.startActivity(intent);
    }

}
