/*
 * Loads one repair request by repairWorkId and fills the detail screen from it. doWork stores
 * BbkApi.getSuitDetail's reply in activity.suitDetail. onResult hides the progress layout, shows
 * the request time, type, text and photos, then uses suitStateId to choose which reply and review
 * parts appear. Nothing is filled when the reply is null or its state is not "0000".
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.ImageGalleryAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

import java.text.DateFormat;
import java.util.Date;

/**
 * 维修服务详情加载数据任务<br>
 * SuitDetailActivity相关类
 */
class SuitDetailLoadTask extends ZDevAsyncExecutor
{
    /**
     * 宿主
     */
    final SuitDetailActivity activity;
    /**
     * 唯一构造器
     * 
     * @param activity 宿主
     */
    SuitDetailLoadTask(SuitDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int workId)
    {
        activity.progressLayout.setVisibility(View.GONE);
        if (activity.suitDetail != null
                && activity.suitDetail.header.state.equals("0000"))
        {
            // starttime is turned into a Date and formatted in the default locale's date and time
            // style.
            Date date = new Date(activity.suitDetail.data.starttime);
            activity.repairsTimeView
                    .setText(DateFormat.getDateTimeInstance().format(date));
            activity.repairsTypeView
                    .setText(activity.suitDetail.data.suitTypeName);
            activity.repairsDetailView
                    .setText(activity.suitDetail.data.suitContent);
            // The photo grid gets an adapter only when imgList has entries; otherwise it keeps its
            // current adapter.
            if(activity.suitDetail.data.imgList.size()>0)
            {
                ImageGalleryAdapter adapter = new ImageGalleryAdapter(activity,activity.suitDetail.data.imgList);
                activity.repairsPhotoGrid.setAdapter(adapter);
            }

            // suitStateId must be a decimal integer string; values other than 0, 1 and 2 leave
            // every section as it is.
            int state = Integer.parseInt(activity.suitDetail.data.suitStateId);
            switch (state)
            {
            case 0:
                activity.repairsTwoLayout.setVisibility(View.GONE);
                activity.repairsFourLayout.setVisibility(View.GONE);
                break;
            // In state 1 suitReply must be present; its time and content are shown and
            // repairsFourLayout ends up visible.
            case 1:
                activity.repairsFourLayout.setVisibility(View.GONE);
                Date repairDate = new Date(activity.suitDetail.data.suitReply.replyTime);
                activity.repairTimeView.setText(DateFormat.getDateTimeInstance().format(repairDate));
                activity.repairNameView
                        .setText(activity.suitDetail.data.suitReply.replyContent);
                activity.repairsFourLayout.setVisibility(View.VISIBLE);
                break;
            // State 2 also needs suitResult with at least two entries: index 0 gives the quality
            // rating and index 1 the attitude rating, each a float string such as "4". The bars,
            // text box and commit button are then locked, so no second review can be sent.
            case 2:
                Date repairDate1 = new Date(activity.suitDetail.data.suitReply.replyTime);
                activity.repairTimeView.setText(DateFormat.getDateTimeInstance().format(repairDate1));
                activity.repairNameView
                        .setText(activity.suitDetail.data.suitReply.replyContent);
                activity.contentEdit
                        .setText(activity.suitDetail.data.userRecontent);
                activity.contentEdit.setEnabled(false);
                activity.commitButton.setVisibility(View.GONE);
                activity.serviceQualityBar.setRating(Float.parseFloat(activity.suitDetail.data.suitResult
                        .get(0).score));
                activity.serviceQualityBar.setIsIndicator(true);
                activity.serviceAttitudeBar.setRating(Float.parseFloat(activity.suitDetail.data.suitResult
                        .get(1).score));
                activity.serviceAttitudeBar.setIsIndicator(true);
                break;
            }

        }

    }

    @Override
    public int doWork()
    {
        try
        {
            BbkApi bbkApi = new BbkApi();
            activity.suitDetail = bbkApi.getSuitDetail(activity.repairWorkId);
        }
        catch (NetConnectErrorException e)
        {
            e.handleException();
        }
        return 0;
    }

}
