/*
 * Sends the house binding chosen on the add-house screen and reports the outcome. doWork calls
 * BbkApi.bindHouse and keeps the reply in submitResult. onResult dismisses the progress dialog,
 * then finishes the activity on state "0000" or toasts the server message otherwise.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 数据提交任务<br>
 * AddHouseActivity相关类
 */
class AddHouseSubmitTask extends ZDevAsyncExecutor
{
    /**
     * 提交结果
     */
    BBKPaketannahme submitResult;
    /**
     * 点击监听器
     */
    final AddHouseSubmitListener listener;
    /**
     * 唯一构造器
     * @param listener 监听器
     */
    AddHouseSubmitTask(AddHouseSubmitListener listener)
    {
        super();
        this.listener = listener;

    }

    @Override
    public void onResult(int code)
    {
        listener.activity.progressDialog.dismiss();
        if(submitResult!=null&&submitResult.header.state.equals("0000"))
        {
            NewDataToast.makeText(listener.activity, "添加成功").show();
            listener.activity.finish();

        }
        else if(submitResult!=null)
        {
            NewDataToast.makeText(listener.activity,submitResult.header.msg).show();

        }

    }

    @Override
    public int doWork()
    {
        BbkApi bbkApi = new BbkApi();
        try
        {
            AppContext appContext = (AppContext)AppContext.getInstance();
            // The user type is sent as the spinner's selected position in text, so position 1 is
            // sent as "1", alongside the activity's selectedValue.
            submitResult= bbkApi.bindHouse(appContext.loginUser.regUserId, listener.activity.userTypeSpinner.getSelectedItemPosition()+"",
                    listener.activity.selectedValue);
        }
        catch (NetConnectErrorException e)
        {
            // On a connection error submitResult stays null, so onResult only closes the dialog
            // and shows no toast.
            e.handleException();
        }

        return 0;
    }

}
