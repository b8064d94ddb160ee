/*
 * Submits the review typed on the repair detail screen and locks the form once the server accepts
 * it. doWork calls BbkApi.finishSuitWork with the text, repairWorkId and a score string. It stores
 * the reply in activity.packageReceipt, which onResult then checks.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class SuitReviewTask extends ZDevAsyncExecutor
{

    final SuitReviewClickListener clickListener;

    SuitReviewTask(SuitReviewClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;

    }

    @Override
    public void onResult(int workId)
    {
        // The dialog closes whatever the reply; the rating bars and the form change only when
        // state is "0000".
        clickListener.activity.progressDialog.dismiss();
        if (clickListener.activity.packageReceipt != null
                && clickListener.activity.packageReceipt.header.state
                        .equals("0000"))
        {
            // On success the bars become indicators only, the text box is disabled and the button
            // hidden, so the same review cannot be sent twice.
            NewDataToast.makeText(clickListener.activity, "评价成功").show();
            clickListener.activity.serviceQualityBar.setIsIndicator(true);
            clickListener.activity.serviceAttitudeBar.setIsIndicator(true);
            clickListener.activity.contentEdit.setEnabled(false);
            clickListener.activity.commitButton.setVisibility(View.GONE);
        }

    }

    @Override
    public int doWork()
    {
        try
        {
            // Ratings are cut to whole numbers by the int casts, so quality 4.5 and attitude 3
            // give "0,4;1,3".
            BbkApi bbkApi = new BbkApi();
            // 评分格式: "0,服务质量;1,服务态度"
            clickListener.activity.packageReceipt = bbkApi
                    .finishSuitWork(clickListener.activity.contentEdit
                            .getText().toString(),
                            clickListener.activity.repairWorkId,
                            "0,"
                                    + (int)clickListener.activity.serviceQualityBar.getRating()
                                    + ";1,"
                                    +(int) clickListener.activity.serviceAttitudeBar
                                            .getRating());

        }
        catch (NetConnectErrorException e)
        {
            // A connection error leaves packageReceipt unchanged, and onResult then reads whatever
            // it held before.
            e.handleException();
        }
        return 0;
    }

}
