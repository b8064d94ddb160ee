/*
 * Lists the user's celebration bookings. initData shows a wait dialog and sends one GET for the
 * first page of up to 40 bookings, filtered by the current cell and the user id.
 * OrderServiceMyResponseListener receives both this activity and that dialog. The back button
 * closes the screen through OrderServiceMyBackListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 我的预约
 */
public class OrderServiceMyActivity extends ZDevActivity
{
    @BindID(viewId=R.id.head_title)//标题
    private TextView titleText;
    @BindID(viewId= R.id.head_return)//返回键
    private Button backButton;

    @BindID(viewId = R.id.listView)//显示预约的信息列表
    ListView celebrationListView;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_orderservicemy;
    }

    @Override
    public void initData()
    {
        titleText.setText("我的预约");
        Dialog dialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
                .setMessage("请稍后...").getDialog();
        // The dialog is a local variable, so after this method returns only the response listener
        // holds a reference to it.
        dialog.show();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community.example/community_api/pass/findCelebrationInfoByPage.htm");
        AppContext appContext=(AppContext)AppContext.getInstance();
        // Only page 1 is requested, at 40 per page, so bookings beyond the first 40 are not
        // fetched by this screen.
        request.addParam("countPerPages", "40");
        request.addParam("pageNumbers", "1");
        // Both currentHouse and loginUser must be set, because their ids are read with no null check.
        request.addParam("cellId", appContext.currentHouse.cellId);
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("regUserId", appContext.loginUser.regUserId);
        request.addSign("YOUR_SIGN_KEY");
        request.send(new OrderServiceMyResponseListener(this, dialog));
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new OrderServiceMyBackListener(this));
    }

}
