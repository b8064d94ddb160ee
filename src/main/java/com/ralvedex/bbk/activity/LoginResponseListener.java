package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.Log;

import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * Http数据请求响应监听器的实现<br>
 * SignInActivity相关类
 */
class LoginResponseListener implements ResponseListener
{
    /**
     * 宿主
     */
    final SignInActivity activity;
    /**
     * 进度条
     */
    private final Dialog dialog;
    /**
     * 唯一构造器
     * @param activity 宿主
     * @param dialog 进度条
     */
    LoginResponseListener(SignInActivity activity,Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String data)
    {
        Log.i("TAG", data);
        // Dismissed before parsing, so the dialog closes even if the JSON cannot be read.
        dialog.dismiss();
        activity.loginTotal = ZDevBeanUtils.jsonToBean(data,BBKLoginTotal.class);
        // The text is set only when jsonToBean returns a bean with data set; no header state is checked here.
        if (activity.loginTotal == null || activity.loginTotal.data == null)
        {
            return;
        }
        activity.signInTextView.setText("您目前有" + activity.loginTotal.data.integral
                + "积分");
    }

    @Override
    public void onFinish()
    {
        dialog.dismiss();
    }
}
