/*
 * Sends a like-related request for the activity held by ActiveDetailLikeListener and updates its
 * like button. doWork calls cancelEstateHeart with the activity id and returns acceptedCode when
 * the header state is "0000", or notFoundCode otherwise. onResult dismisses the dialog, then on
 * acceptedCode flips isHeart and updates the count, the button drawable and the text.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

class PraiseTask extends ZDevAsyncExecutor {

    final ActiveDetailLikeListener host;

    PraiseTask(ActiveDetailLikeListener host) {
        this.host = host;
    }

    @Override
    public void onResult(int result) {
        host.activity.dialog.dismiss();
        if (result == acceptedCode) {
            if (host.activity.active.isHeart == 1) {
                //取消点赞
                host.activity.praiseButton.setCompoundDrawables(host.activity.zanMisDrawable, null, null, null);
                // Going from liked to not liked, a count of 6 becomes 5 and the text reads "赞
                // (5)".
                host.activity.active.heartCountNew--;
                host.activity.praiseButton.setText("赞 (" + host.activity.active.heartCountNew + ")");
                NewDataToast.makeText(host.activity, "已取消点赞").show();
                host.activity.active.isHeart = 0;
            } else {
                //点赞成功，更新显示
                host.activity.praiseButton.setCompoundDrawables(host.activity.zanDrawable, null, null, null);
                // Going to liked, a count of 5 becomes 6 and the text reads "已赞 (6)".
                host.activity.active.heartCountNew++;
                host.activity.praiseButton.setText("已赞 (" + host.activity.active.heartCountNew + ")");
                host.activity.active.isHeart = 1;
                NewDataToast.makeText(host.activity, "点赞成功").show();
            }
        } else {
            NewDataToast.makeText(host.activity, "点赞失败").show();
        }
    }

    @Override
    public int doWork() {
        int result;
        //创建点赞请求
        EstateActivityApi activityApi = new EstateActivityApi();
        if ("0000".equals(activityApi.cancelEstateHeart(host.activity.active.activityId).header.state)) {
            result = acceptedCode;
        } else {
            result = notFoundCode;
        }
        return result;
    }
}
