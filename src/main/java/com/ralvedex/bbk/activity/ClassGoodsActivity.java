/*
 * Lists shops of one shop type in a scrolling grid, a page at a time, inside a group view that
 * takes a load-more listener. The type id comes from the Intent extra "classId" and the title from
 * "title". initData adds this activity to AppContext's activityList and then requests the first
 * page of shops behind a progress dialog, and onDestroy removes it again. The reply goes to
 * ClassGoodsResponseListener, and back, item clicks and load-more are wired to listener classes
 * that receive this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ShopListAdapter2;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.ShopInfo;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 店铺列表
 *
 */
public class ClassGoodsActivity extends ZDevActivity {

    // 设置标题栏
    @BindID(viewId = R.id.head_title)
    private TextView headTitleText;
    @BindID(viewId = R.id.head_return)
    private Button headReturnButton;

    @BindID(viewId = R.id.alliance_gridView)
    ScrollGridView shopGridView;
    ShopListAdapter2 shopAdapter;

    /**
     * Filled from the "classId" extra and sent as shopTypeId.
     */
    String shopTypeId;
    ShopInfo shopInfo;
    Dialog progressDialog;

    @BindID(viewId = R.id.gridView_group)
    ZDevGridViewGroup shopGroupView;
    /**
     * Package-private paging state, starting at page 1 with 20 per page, which the load-more
     * listener can reach.
     */
    String pageSize = "20";
    int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boutiquegoods;
    }

    /**
     * The activity is added to the shared list here and removed in onDestroy. That pairing keeps
     * the list from holding a destroyed activity.
     */
    @Override
    public void initData() {
        ((AppContext) AppContext.getInstance()).activityList.add(this);

        // getExtras() is used without a check, so the starting Intent must carry extras.
        shopTypeId = this.getIntent().getExtras().getString("classId");
        String title = this.getIntent().getExtras().getString("title");

        // 设置标题
        headTitleText.setText(title);

        loadShops();
    }

    private void loadShops() {
        // 加载进度
        progressDialog = new DialogBuildUtils(this,
                DialogBuildUtils.DialogStyle.ProgressDialog)
                .setMessage("正在加载").getDialog();
        progressDialog.show();

        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community-service.example/community_api/shop/findShopInfoByPage.htm");
        // Sends classType "0", the same value ClassificationActivity uses when listing shop types.
        // pageNumber 1 is sent as "1".
        request.addParam("pageNumbers", pageNumber + "");// 页码
        request.addParam("stateId", "0");
        request.addParam("classType", "0");
        request.addParam("shopTypeId", shopTypeId);
        request.addParam("countPerPages", pageSize);// 每页显示条数
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addSign("YOUR_ACCESS_KEY");

        // Inside this class, ClassGoodsActivity.this is the same object as this.
        request.send(new ClassGoodsResponseListener(ClassGoodsActivity.this));
    }

    @Override
    public void initView() {
        headReturnButton.setOnClickListener(new ClassGoodsBackClickListener(
                this));

        // 店铺项单击事件
        shopGridView
                .setOnItemClickListener(new ClassGoodsItemClickListener(this));
        shopGroupView.setOnLoadMoreListener(new ClassGoodsLoadMoreListener(this));
    }

    /**
     * Undoes the registration made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AppContext) AppContext.getInstance()).activityList.remove(this);
    }
}
