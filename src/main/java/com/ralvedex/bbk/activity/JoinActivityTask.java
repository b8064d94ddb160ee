/*
 * Toggles the user's membership of an estate activity for the detail screen. doWork calls
 * cancelEstateActivity with the activity's id and the logged-in user's id. It maps a "0000" reply
 * to the inherited acceptedCode and anything else to notFoundCode. onResult dismisses the dialog,
 * and on acceptedCode it flips isJoin between 1 and 0 and relabels the button to match.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

class JoinActivityTask extends ZDevAsyncExecutor {

    final ActiveDetailJoinClickListener listener;

    JoinActivityTask(ActiveDetailJoinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int result) {
        this.listener.activity.dialog.dismiss();
            if(result==acceptedCode){
                // With isJoin at 1, success means the user left, so the flag becomes 0 and the
                // button offers joining again; any other value is treated as not joined.
                if(this.listener.activity.active.isJoin==1){//当前是已加入状态
                    NewDataToast.makeText(this.listener.activity, "已退出活动").show();
                    this.listener.activity.active.isJoin=0;
                    this.listener.activity.joinButton.setText("加入活动");
                }else{
                    NewDataToast.makeText(this.listener.activity, "已加入活动").show();
                    this.listener.activity.active.isJoin=1;
                    this.listener.activity.joinButton.setText("退出活动");
                }
            }
            else{
                NewDataToast.makeText(this.listener.activity, "操作出错").show();
            }
    }

    @Override
    public int doWork() {
        AppContext cxt = (AppContext)AppContext.getInstance();
        EstateActivityApi api = new EstateActivityApi();
        if("0000".equals(api.cancelEstateActivity(this.listener.activity.active.activityId, cxt.loginUser.regUserId).header.state))
        {
            return acceptedCode;
        }
        else
        {
            return notFoundCode;
        }
    }

}
