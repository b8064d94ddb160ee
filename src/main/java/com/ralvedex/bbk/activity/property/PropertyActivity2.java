/*
 * Property management menu with five entries (property notices, repairs, bill push and payment,
 * department calling and complaints), each opened by a listener class given this activity, below
 * an ad carousel bound from the layout. initData sets the title and requests ads, and the reply
 * goes to PropertyAdResponseListener2. setupAdFlow builds the carousel from adList, so adList must
 * be set first.
 */
package com.ralvedex.bbk.activity.property;

import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.List;

/**
 * 物业
 * 
 */
public class PropertyActivity2 extends ZDevActivity {
    @BindID(viewId = R.id.actionbar_left)
    private ImageView backButton;

    @BindID(viewId = R.id.actionbar_title)
    private TextView titleView;

    /**
     * The carousel views come from the layout itself, not from an inflated header.
     */
    @BindID(viewId = R.id.main_viewflow)
    private ViewFlow adViewFlow;// 广告栏 Advertisement
    @BindID(viewId = R.id.main_viewflowindic)
    private CircleFlowIndicator adFlowIndicator;
    /**
     * Must be set before setupAdFlow runs, since that method reads its size and passes it to the
     * adapter.
     */
    List<Advertisement.Data> adList;// 广告栏数据源
    private AdvertisementAdapter3 adFlowAdapter;// 广告适配器

    @BindID(viewId = R.id.main_wuyetongzhi)
    private RelativeLayout propertyNoticeLayout;
    @BindID(viewId = R.id.main_wuyebaoxiu)
    private RelativeLayout repairLayout;
    @BindID(viewId = R.id.main_zhangdantuisong)
    private RelativeLayout billPushLayout;
    @BindID(viewId = R.id.main_wuyehujiao)
    private RelativeLayout interactionLayout;
    @BindID(viewId = R.id.main_tousujianyi)
    private RelativeLayout complaintLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_property3;
    }

    @Override
    public void initData() {
        titleView.setText("物业管理");
        // Ads are always fetched from the network here; nothing is read from a cache first.
        loadAdvertisements();
    }

    /**
     * 加载广告
     */
    private void loadAdvertisements() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        // Same endpoint and type id as PropertyActivity, so both menu screens request the same ad
        // list for the current house's cell.
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://ads.example/community_api/ad/findAdInfoList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");//获取广告列表
        request.addParam("cellId", appContext.currentHouse.cellId);
        request.addParam("typeId", "1141793407977800");
        request.addParam("timeCon", "1");
        request.addSign("YOUR_SIGN_KEY");
        // The reply is handled by PropertyAdResponseListener2, which is given this activity.
        request.send(new PropertyAdResponseListener2(this));
    }
    /**
     * 设置广告栏
     */
    final void setupAdFlow() {
        adFlowAdapter = new AdvertisementAdapter3(this, adList);
        adViewFlow.setAdapter(adFlowAdapter);
        adViewFlow.setmSideBuffer(adList.size()); // 实际图片张数
        DisplayMetrics dm = new DisplayMetrics();
        // The indicator is sized from the screen width in pixels, read from the default display.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        adFlowIndicator.setCircleCount(dm.widthPixels, adList.size());
        adViewFlow.setFlowIndicator(adFlowIndicator);
        adViewFlow.setTimeSpan(5000);// 滚动时间

        adViewFlow.setSelection(0);
        if (adList.size() > 1) {
            adViewFlow.startAutoFlowTimer();
        }
    }

    @Override
    public void initView() {
        // All five entries get a listener class given this activity; the department entry opens
        // the screen for calling the property office.
        backButton.setOnClickListener(new PropertyBackClickListener2(this));
        propertyNoticeLayout.setOnClickListener(new PropertyInformClickListener2(this));   //物业通知
        repairLayout.setOnClickListener(new PropertyRepairsClickListener2(this));   //我要报修
        billPushLayout.setOnClickListener(new PropertyBillClickListener2(this));   //我要缴费   账单推送
        interactionLayout.setOnClickListener(new PropertyDepartmentClickListener2(this));
        complaintLayout.setOnClickListener(new PropertyComplaintClickListener2(this));   //投诉建议
    }
}
