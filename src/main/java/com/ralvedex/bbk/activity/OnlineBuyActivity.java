/*
 * Opens a web page named by the starting intent inside a ProgressWebView, titled with the
 * "head_name" extra. initData reads the extras, hides the ad banner, its dot indicator and the
 * lottery entry, configures the WebView settings, and hands link handling to
 * OnlineBuyWebViewClient before loading the page. dialPhone asks the user for confirmation before
 * a call is placed. loadAdList sends an ad request handled by OnlineBuyAdvertisementCallback.
 * setupViewFlow builds the rotating banner from adList, so adList must be filled before it is
 * called.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.Advertisement.Data;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ProgressWebView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.List;

/**网络订购
 *
 */
public class OnlineBuyActivity extends ZDevActivity
{
    @BindID(viewId= R.id.detail_web_view)
    private ProgressWebView webView;
    @BindID(viewId = R.id.actionbar_left)
    private ImageView backButton;//返回键
    @BindID(viewId=R.id.actionbar_title)
    private TextView titleText;//标题
    @BindID(viewId = R.id.main_viewflow)
    private ViewFlow viewFlow;//自定义的广告控件
    @BindID(viewId = R.id.main_viewflowindic)
    private CircleFlowIndicator flowIndicator;//显示图片个数的小圆点
    @BindID(viewId = R.id.rl_mychoujiang)
    private RelativeLayout lotteryLayout;//抽奖入口布局

    private AdvertisementAdapter3 adBannerAdapter;
    private String headName;
    private String url ;
    String latitude,longitude;
    private Advertisement advertisement;
    List<Data> adList;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_onlinebuy;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData()
    {
        //获取链接的名字
        Intent intent = getIntent();
        // head_name must be present in the intent, because equals is called on it right away; a
        // missing extra throws NullPointerException.
        headName = intent.getStringExtra("head_name");

        //两种情况下广告和抽奖布局都隐藏
        if(headName.equals("幸运抽奖"))
        {
            // Both branches hide the same three views, so the banner, indicator and lottery entry
            // stay hidden whatever the title is.
            viewFlow.setVisibility(View.GONE);
            flowIndicator.setVisibility(View.GONE);
            lotteryLayout.setVisibility(View.GONE);
        }
        else
        {
            viewFlow.setVisibility(View.GONE);
            flowIndicator.setVisibility(View.GONE);
            lotteryLayout.setVisibility(View.GONE);
        }
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //支持宽视口
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //获取传过来的url
        url = intent.getStringExtra("url");
        //地图用的经纬度
        latitude = intent.getStringExtra("latitude");
        // The coordinates are kept as raw strings without parsing; each is null when its extra was
        // not sent.
        longitude = intent.getStringExtra("longitude");

        titleText.setText(headName);
        //WebView加载web资源
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 单列显示内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);// 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        // tel: links, the store phone and the shop map are handled by the screen; other links load here
        webView.setWebViewClient(new OnlineBuyWebViewClient(this));
        // The page is loaded only after the client is set, so link clicks from the first page
        // onward reach OnlineBuyWebViewClient.
        webView.loadUrl(url);
    }
    @Override
    public void initView()
    {
        backButton.setOnClickListener(new OnlineBuyBackListener(this));
        lotteryLayout.setOnClickListener(new OnlineBuyWinningClickListener(this));
    }

    /**
     * Asks for confirmation before dialing; the number goes to CallPhoneConfirmListener unchanged.
     */
    public void dialPhone(String number)
    {
        new DialogBuildUtils(this,DialogStyle.HintBtnDialog)
                .setTitle("提示:")
                .setMessage("是否拨打: "+number)
                .setYesButton("拨打", new CallPhoneConfirmListener(this,number))
                .setNoButton("取消", null).getDialog().show();
    }

    /**
     * adList must be non-null. Its size sets both the banner's side buffer and the indicator's dot
     * count, and the indicator is sized from the screen width in pixels. The auto-rotation timer,
     * with a 5000 ms span, starts only when there are two or more ads; with zero or one ad no
     * timer runs. The banner starts at item 0.
     */
    final void setupViewFlow()
    {
        adBannerAdapter=new AdvertisementAdapter3(this,adList);
        viewFlow.setAdapter(adBannerAdapter);
        viewFlow.setmSideBuffer(adList.size());
        DisplayMetrics metrics=new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        flowIndicator.setCircleCount(metrics.widthPixels,adList.size());
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setTimeSpan(5000);
        viewFlow.setSelection(0);
        if(adList.size()>1)
            viewFlow.startAutoFlowTimer();
    }
    private void loadAdList()
    {
        // AppContext.currentHouse must already be set, because cellId is read from it with no null
        // check.
        AppContext appContext=(AppContext) AppContext.getInstance();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
                "http://www.community.example/community_api/ad/findAdInfoList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("cellId", appContext.currentHouse.cellId);
        request.addParam("typeId", "1146278027549400");
        request.addParam("timeCon", "1");
        request.addSign("YOUR_SIGN_KEY");

        // The callback receives this activity so it can handle the ad reply.
        request.send(new OnlineBuyAdvertisementCallback(this));
    }
}
