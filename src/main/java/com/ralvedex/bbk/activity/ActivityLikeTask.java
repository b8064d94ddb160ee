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
        // Progress is dismissed before the toggle so every outcome closes it.
        this.owner.activity.progressDialog.dismiss();
        if (resultCode == acceptedCode) {
            // isHeart flips between 1 and 0 and the local count follows by one, e.g. 12 becomes 11
            // when a like is withdrawn.
            if (this.owner.activity.estateActivity.isHeart == 1) {
                this.owner.activity.heartText.setCompoundDrawables(this.owner.activity.heartDrawable, null, null, null);
                this.owner.activity.estateActivity.heartCountNew--;
                this.owner.activity.heartText.setText("赞 (" + this.owner.activity.estateActivity.heartCountNew + ")");
                NewDataToast.makeText(this.owner.activity, "已取消点赞").show();
                this.owner.activity.estateActivity.isHeart = 0;
                return;
            }
            this.owner.activity.heartText.setCompoundDrawables(this.owner.activity.heartedDrawable, null, null, null);
            this.owner.activity.estateActivity.heartCountNew++;
            this.owner.activity.heartText.setText("已赞 (" + this.owner.activity.estateActivity.heartCountNew + ")");
            this.owner.activity.estateActivity.isHeart = 1;
            NewDataToast.makeText(this.owner.activity, "点赞成功").show();
            return;
        }
        // On failure neither isHeart nor the count changes.
        NewDataToast.makeText(this.owner.activity, "点赞失败").show();
    }

    @Override
    public int doWork() {
        EstateActivityApi api = new EstateActivityApi();
        if ("0000".equals(api.cancelEstateHeart(this.owner.activity.estateActivity.activityId).header.state)) {
            return acceptedCode;
        }
        return notFoundCode;
    }
}
