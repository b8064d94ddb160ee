/*
 * Shows a paged list of second-hand trade posts. initData sets the header and requests the first
 * page, and initView attaches the list's load-more and item-click listeners plus the back and
 * publish listeners, each of which receives this activity. The request carries pageNumber at send
 * time, so calling loadHouseList again after pageNumber changes fetches another page of 20 posts.
 * houseList, houseAdapter, secondhand, pageNumber and progressDialog are package-visible, so the
 * listener classes in this package can read and set them.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.SecondhandListAdapter;
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 二手交易的列表
 */
public class NewHouseActivity extends ZDevActivity
{
    @BindID(viewId=R.id.head_title)
    private TextView headTitle;
    @BindID(viewId=R.id.head_return)
    private Button headReturn;
    @BindID(viewId=R.id.head_service)
    private TextView headService;

    @BindID(viewId=R.id.text_spinner)
    private TextView spinnerText;

    @BindID(viewId=R.id.newhouse_list)
    ZDevListView houseList;

    SecondhandListAdapter houseAdapter = null;
    /**
     * Starts at 1, which is the page the first request asks for; loadHouseList reads it each time
     * it builds a request.
     */
    int pageNumber = 1;
    String defaultTypeId = "1";
    Secondhand secondhand;
    Dialog progressDialog;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_newhouse;
    }

    @Override
    public void initData()
    {
        headTitle.setText("二手交易");
        // The head_service view is made visible because initView gives it the publish click
        // listener.
        headService.setVisibility(View.VISIBLE);
        progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.dismiss();
        loadHouseList();
    }

    /**
     * Builds a GET for page pageNumber with 20 rows per page, then adds the signature after all
     * the parameters.
     */
    public void loadHouseList()
    {
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community.example/community_api/business/findSecondBusinessInfoByPage.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("countPerPages", "20");
        request.addParam("pageNumbers", pageNumber + "");
        request.addSign("YOUR_SIGN_KEY");
        // NewHouseResponseListener gets this activity, so it can reach the list, adapter and
        // paging fields when the reply arrives.
        request.send(new NewHouseResponseListener(this));
    }

    @Override
    public void initView()
    {
        houseList.setOnLoadMoreListener(new NewHouseLoadMoreListener(this));
        houseList.setOnItemClickListener(new NewHouseItemClickListener(this));
        headReturn.setOnClickListener(new NewHouseBackListener(this));
        headService.setOnClickListener(new NewHousePublishClickListener(this));
    }

}
