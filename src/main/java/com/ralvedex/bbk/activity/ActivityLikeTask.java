/*
 * Toggles the like state of an activity in the background. doWork makes the EstateActivityApi call
 * off the UI thread and returns acceptedCode or notFoundCode. onResult then dismisses the
 * activity's dialog and, on acceptedCode, flips the local isHeart flag, adjusts heartCountNew, and
 * swaps the button drawable and label. All state lives on owner.activity, so its dialog, button
 * and active record must exist when the result arrives.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

class ActivityLikeTask extends ZDevAsyncExecutor {
    final ActiveDetailLikeClickListener owner;

    ActivityLikeTask(ActiveDetailLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode) {
        // Dismissed first so the dialog closes on both success and failure.
        this.owner.activity.dialog.dismiss();
        if (resultCode == acceptedCode) {
            // isHeart 1 means currently liked, so an accepted result undoes it: e.g. a count of 5
            // becomes 4 and isHeart drops to 0; otherwise 5 becomes 6 and isHeart becomes 1.
            if (this.owner.activity.active.isHeart == 1) {
                this.owner.activity.praiseButton.setCompoundDrawables(this.owner.activity.zanMisDrawable, null, null, null);
                this.owner.activity.active.heartCountNew--;
                this.owner.activity.praiseButton.setText("赞 (" + this.owner.activity.active.heartCountNew + ")");
                NewDataToast.makeText(this.owner.activity, "已取消点赞").show();
                this.owner.activity.active.isHeart = 0;
                return;
            }
            this.owner.activity.praiseButton.setCompoundDrawables(this.owner.activity.zanDrawable, null, null, null);
            this.owner.activity.active.heartCountNew++;
            this.owner.activity.praiseButton.setText("已赞 (" + this.owner.activity.active.heartCountNew + ")");
            this.owner.activity.active.isHeart = 1;
            NewDataToast.makeText(this.owner.activity, "点赞成功").show();
            return;
        }
        NewDataToast.makeText(this.owner.activity, "点赞失败").show();
    }

    @Override
    public int doWork() {
        EstateActivityApi api = new EstateActivityApi();
        // Only header state "0000" counts as accepted; any other state yields notFoundCode and the
        // failure toast.
        if ("0000".equals(api.cancelPreferentialHeart(this.owner.activity.active.activityId).header.state)) {
            return acceptedCode;
        }
        return notFoundCode;
    }
}
