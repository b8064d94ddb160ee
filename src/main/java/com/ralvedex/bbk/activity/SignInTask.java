/*
 * Performs the sign-in and updates the points shown. doWork calls BbkApi.signIn for the logged-in
 * user and keeps the reply in signInResult. onResult closes the progress dialog, then either
 * toasts the award and updates the balance on state "0000" or toasts the server message.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKSignIn;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 签到任务<br>
 * SignInActivity相关类
 */
class SignInTask extends ZDevAsyncExecutor
{
    /**
     * 签到结果
     */
    BBKSignIn signInResult = null;
    /**
     * 点击监听器
     */
    final SignInClickListener clickListener;
    /**
     * 唯一构造器
     * @param clickListener 监听器
     */
    SignInTask(SignInClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int workId)
    {
        clickListener.activity.progressDialog.dismiss();
        if (signInResult != null && signInResult.header.state.equals("0000"))
        {

            // data.award is only shown; the new balance comes from data.total, not from adding the
            // award.
            NewDataToast.makeText(clickListener.activity,
                    "签到成功,恭喜你获得" + signInResult.data.award + "积分").show();
            // data.total must be a decimal integer string; it replaces the stored balance and is
            // persisted through saveLoginData.
            clickListener.activity.appContext.loginUser.remainingIntegral = (Integer.valueOf(signInResult.data.total));
            clickListener.activity.appContext.saveLoginData(
                    clickListener.activity.appContext.loginUser);
            // The label shows data.total as received, matching the value just saved.
            clickListener.activity.signInTextView.setText("您目前有"
                    + signInResult.data.total + "积分");
        }
        else if (signInResult != null)
        {
            NewDataToast.makeText(clickListener.activity, signInResult.header.msg).show();
        }
    }

    @Override
    public int doWork()
    {
        BbkApi bbkApi = new BbkApi();
        try
        {
            signInResult = bbkApi.signIn(clickListener.activity.appContext.loginUser.regUserId);
        }
        catch (NetConnectErrorException e)
        {
            // A connection error leaves signInResult null, so onResult closes the dialog and shows
            // nothing.
            e.handleException();
        }
        return 0;
    }

}
