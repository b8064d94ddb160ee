/*
 * Shows a merchant market screen titled 商家集市, with an ad carousel at the top and a grid of
 * merchant groups below it. initData first fills the carousel from the "boutique" entry of the
 * "slideCache" cache, so ads can appear before the network answers. It then sends two GET
 * requests: one for ads, and one for the first page of groups, which also puts up a progress
 * dialog. The replies go to BoutiqueAdLoadListener and BoutiqueGroupLoadListener, each built with
 * this activity, and the package-private fields are the screen state those classes in the same
 * package can reach. initView connects the back button and grid item clicks to further listener
 * classes.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter2;
import com.ralvedex.bbk.adapter.BoutiqueGroupAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BoutiqueGroup;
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
 * 商家集市
 *
 */
public class BoutiqueActivity extends ZDevActivity {

    // 设置标题栏
    @BindID(viewId = R.id.head_title)
    private TextView headTitleText;
    @BindID(viewId = R.id.head_return)
    private Button headReturnButton;

    /**
     * Package-private, unlike the title views, so other classes in this package can reach the grid
     * and its adapter.
     */
    @BindID(viewId = R.id.alliance_gridView)
    GridView allianceGridView;
    BoutiqueGroupAdapter groupAdapter;

    // 广告轮播
    @BindID(viewId = R.id.main_viewflow)
    private ViewFlow viewFlow;
    @BindID(viewId = R.id.main_viewflowindic)
    private CircleFlowIndicator flowIndicator;
    /**
     * The group data, the progress dialog and the ad list are package-private for the same reason.
     * adList must be non-null before showAdFlow runs.
     */
    BoutiqueGroup boutiqueGroup;
    Dialog progressDialog;
    List<Advertisement.Data> adList;
    private Advertisement advertisement;
    /**
     * Passed to addParam as it is. pageNumber is an int and is turned into text at send time, so
     * page 1 becomes "1".
     */
    private String pageSize = "20";
    private int pageNumber = 1;

    // 广告轮播图
    private AdvertisementAdapter2 flowAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boutiquegroup;
    }

    @Override
    public void initData() {
        // 设置标题
        headTitleText.setText("商家集市");

        // 读取缓存
        advertisement = (Advertisement) ZDevCaches.getInstance(this,
                "slideCache").getAsObject("boutique");
        // Only a cached ad list with at least one entry fills the carousel. A missing or empty
        // cache leaves the carousel unset here.
        if (advertisement != null && advertisement.data != null
                && advertisement.data.size() > 0) {
            // 填充主界面上的广告轮播
            adList = advertisement.data;
            showAdFlow();
        }

        // Both requests go out on every start, even when cached ads were shown, so the cache only
        // serves as a first display.
        loadAdvertisements();
        loadBoutiqueGroups();
    }

    // 加载主页面广告
    private void loadAdvertisements() {

        AppContext appContext = (AppContext) AppContext.getInstance();

        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community-service.example/community_api/ad/findAdInfoList.htm");

        // The two branches differ only in cellId. With no current house, the request is sent
        // without a cellId. In both branches addSign is called after every addParam.
        if (appContext.currentHouse != null) {
            request.addParam("accessId", "YOUR_ACCESS_ID");
            request.addParam("cellId", appContext.currentHouse.cellId);
            request.addParam("typeId", "1141857157067500");
            request.addParam("timeCon", "1");
            request.addSign("YOUR_ACCESS_KEY");
        } else {
            request.addParam("accessId", "YOUR_ACCESS_ID");
            request.addParam("typeId", "1141857157067500");
            request.addParam("timeCon", "1");
            request.addSign("YOUR_ACCESS_KEY");
        }

        request.send(new BoutiqueAdLoadListener(this));

    }

    /**
     * Requires a non-null adList. initData calls it only after checking the cache, and because it
     * is package-private, other classes in this package can call it too.
     */
    @SuppressWarnings("deprecation")
    final void showAdFlow() {

        flowAdapter = new AdvertisementAdapter2(this, adList);

        viewFlow.setAdapter(flowAdapter);

        viewFlow.setmSideBuffer(adList.size()); // 实际图片张数

        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The first argument is the screen width in pixels. For example, a 1080-pixel-wide
        // screen with 3 ads passes (1080, 3) to the indicator.
        flowIndicator.setCircleCount(dm.widthPixels, adList.size());

        viewFlow.setFlowIndicator(flowIndicator);

        viewFlow.setTimeSpan(5000);

        viewFlow.setSelection(0);

        // 广告轮播大于1张则自动轮播
        if (adList.size() > 1) {
            viewFlow.startAutoFlowTimer();
        }
    }

    @Override
    public void initView() {
        headReturnButton.setOnClickListener(new BoutiqueCloseListener(this));
        // 商家分组项单击事件
        allianceGridView
                .setOnItemClickListener(new BoutiqueItemClickListener(this));
    }

    /**
     * Builds a new progress dialog on each call and shows it before the request is sent. It is
     * kept in the package-private progressDialog field, where other classes in the package can
     * reach it.
     */
    private void loadBoutiqueGroups() {
        // 加载进度
        progressDialog = new DialogBuildUtils(this,
                DialogBuildUtils.DialogStyle.ProgressDialog)
                .setMessage("正在加载").getDialog();
        progressDialog.show();

        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community-service.example/community_api/commodity/findCommodityClassByPage.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("countPerPages", pageSize);
        request.addParam("pageNumbers", pageNumber + "");// 页码
        request.addSign("YOUR_ACCESS_KEY");
        request.send(new BoutiqueGroupLoadListener(this));
    }

    /**
     * Public and taking a View, which is the shape Android's XML onClick attribute can call. The
     * body does nothing.
     */
    public void onclickButton(View v) {

    }

}
