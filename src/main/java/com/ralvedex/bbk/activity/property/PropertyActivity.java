/*
 * Property menu screen with four entries (repair, payment, consultation and notices), each opened
 * by a listener class given this activity, above an ad carousel bound from the layout. initData
 * only requests ads; the reply goes to PropertyAdResponseListener. setupAdFlow needs adList to be
 * non-null before it runs, since it reads the list's size.
 */
package com.ralvedex.bbk.activity.property;

import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;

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
public class PropertyActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	@BindID(viewId = R.id.baoxiu)
	private LinearLayout repairLayout;
	@BindID(viewId = R.id.jiaofei)
	private LinearLayout paymentLayout;
	@BindID(viewId = R.id.zixun)
	private LinearLayout consultLayout;
	@BindID(viewId = R.id.gonggao)
	private LinearLayout noticeLayout;

    /**
     * Bound straight from the layout rather than from an inflated header, so the carousel is a
     * fixed part of the screen.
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
	@Override
	public int getLayoutId() {
		return R.layout.fragment_property;
	}

    @Override
    public void initData() {
        loadAdvertisements();
    }

    /**
     * 加载广告
     */
    private void loadAdvertisements() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://ads.example/community_api/ad/findAdInfoList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");//获取广告列表
        // The cellId comes from the current house in the app context, which must be set when this
        // screen opens.
        request.addParam("cellId", appContext.currentHouse.cellId);
        request.addParam("typeId", "1141793407977800");
        request.addParam("timeCon", "1");
        request.addSign("YOUR_SIGN_KEY");
        // The request is sent asynchronously; PropertyAdResponseListener is given this activity
        // and receives the reply.
        request.send(new PropertyAdResponseListener(this));
    }
    /**
     * 设置广告栏
     */
    final void setupAdFlow() {
        adFlowAdapter = new AdvertisementAdapter3(this, adList);
        adViewFlow.setAdapter(adFlowAdapter);
        adViewFlow.setmSideBuffer(adList.size()); // 实际图片张数
        DisplayMetrics dm = new DisplayMetrics();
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
		// Each entry's listener is given this activity.
		backButton.setOnClickListener(new PropertyBackClickListener(this));
		repairLayout.setOnClickListener(new PropertyRepairsClickListener(this));
		paymentLayout.setOnClickListener(new PropertyBillClickListener(this));
		consultLayout.setOnClickListener(new PropertyComplaintClickListener(this));
		noticeLayout.setOnClickListener(new PropertyInformClickListener(this));
	}
}
