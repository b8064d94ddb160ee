/*
 * Shows the 周边商圈 screen: an ad carousel above a grid of shop types, using the same layout as
 * BoutiqueActivity2. initData first shows cached ads from the "boutique" entry of the "slideCache"
 * cache. It then requests fresh ads and the list of shop types, raising a progress dialog for the
 * shop types. The replies go to AdvertisementResponseListener and ClassificationLoadListener,
 * built with this activity, and the package-private fields hold the state they can reach. initView
 * connects the back button, a cart button and grid item clicks to listener classes.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.ClassificationAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.Classification;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;

/**
 * 周边商圈
 *
 */
public class ClassificationActivity extends ZDevActivity {

    // 设置标题栏
    @BindID(viewId = R.id.head_title)
    private TextView headTitleText;
    @BindID(viewId = R.id.head_return)
    private Button headReturnButton;
    /**
     * The header button that opens the shopping cart through ShoppingCartClickListener.
     */
    @BindID(viewId = R.id.head_service)
    private ImageButton headServiceButton;

    @BindID(viewId = R.id.alliance_gridView)
    GridView allianceGridView;
    ClassificationAdapter classAdapter;

    @BindID(viewId = R.id.viewFlowFrame)
    private FrameLayout viewFlowFrame;
    // 广告轮播
    @BindID(viewId = R.id.main_viewflow)
    private ViewFlow viewFlow;
    @BindID(viewId = R.id.main_viewflowindic)
    private CircleFlowIndicator flowIndicator;
    /**
     * Package-private so the listeners in this package can reach the type data, the dialog and the
     * ad list. adList must be non-null before showAdFlow runs.
     */
    Classification classification;
    Dialog progressDialog;
    List<Advertisement.Data> adList;
    private Advertisement advertisement;
    private String pageSize = "20";
    private int pageNumber = 1;

    // 广告轮播图
    private AdvertisementAdapter3 flowAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boutiquegroup2;
    }

    @Override
    public void initData() {
        // 设置标题
        headTitleText.setText("周边商圈");
        // 读取缓存
        advertisement = (Advertisement) ZDevCaches.getInstance(this,
                "slideCache").getAsObject("boutique");

        // Only a non-empty cached ad list fills the carousel. A missing or empty cache leaves it
        // unset here.
        if (advertisement != null && advertisement.data != null
                && advertisement.data.size() > 0) {
            // 填充主界面上的广告轮播
            adList = advertisement.data;
            showAdFlow();
        }

        // Both requests are sent every time, whether or not cached ads were shown.
        loadAdvertisements();
        loadShopTypes();

    }

    // 加载主页面广告
    private void loadAdvertisements() {

        AppContext appContext = (AppContext) AppContext.getInstance();

        ZHttpGetRequest request = ZRequestCreator
                .createGetRequest(this,
                        "http://www.community-service.example/community_api/ad/findAdInfoList.htm");

        request.addParam("accessId", "YOUR_ACCESS_ID");
        // cellId is always sent, read from appContext.currentHouse.
        request.addParam("cellId", appContext.currentHouse.cellId);
        // This typeId differs from the one the two market screens send.
        request.addParam("typeId", "1142357056821000");
        request.addParam("timeCon", "1");
        request.addSign("YOUR_ACCESS_KEY");

        request.send(new AdvertisementResponseListener(this));
    }

    /**
     * Requires a non-null adList. The carousel buffer and the indicator are both sized to the ad
     * count.
     */
    @SuppressWarnings("deprecation")
    final void showAdFlow() {
        flowAdapter = new AdvertisementAdapter3(
                this, adList);
        viewFlow.setAdapter(flowAdapter);

        viewFlow.setmSideBuffer(adList.size()); // 实际图片张数

        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The first argument is the screen width in pixels. For example, a 1080-pixel-wide
        // screen with 2 ads passes (1080, 2).
        flowIndicator.setCircleCount(dm.widthPixels, adList.size());

        viewFlow.setFlowIndicator(flowIndicator);

        viewFlow.setTimeSpan(5000);

        viewFlow.setSelection(0);// 设置初始位置

        // 广告轮播大于1张则自动轮播
        if (adList.size() > 1) {
            viewFlow.startAutoFlowTimer();
        }
    }

    @Override
    public void initView() {
        headReturnButton
                .setOnClickListener(new ClassificationBackClickListener(this));

        // 购物车按钮点击事件
        headServiceButton
                .setOnClickListener(new ShoppingCartClickListener(this));

        // 商家分组项单击事件
        allianceGridView
                .setOnItemClickListener(new ClassificationItemClickListener(
                        this));
    }

    /**
     * Asks for the whole list of shop types with classType "0", without page parameters. The
     * progress dialog is created and shown before the request is sent.
     */
    private void loadShopTypes() {
        // 加载进度
        progressDialog = new DialogBuildUtils(this,
                DialogBuildUtils.DialogStyle.ProgressDialog)
                .setMessage("正在加载").getDialog();
        progressDialog.show();

        // 加载商家分组信息列表
        ZHttpGetRequest request = ZRequestCreator
                .createGetRequest(this,
                        "http://www.community-service.example/community_api/shop/findShopTypeList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("classType", "0");
        request.addSign("YOUR_ACCESS_KEY");
        request.send(new ClassificationLoadListener(this));
    }

    /**
     * Public and View-taking, the shape an XML onClick attribute can call. The body does nothing.
     */
    public void onclickButton(View v) {

    }

}
