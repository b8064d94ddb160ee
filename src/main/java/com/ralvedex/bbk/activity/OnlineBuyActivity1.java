/*
 * Opens a web page from a click elsewhere, with the header's service text shown as a contact
 * entry. initData copies the intent extras into fields: title, url, coordinates, phone, photo, and
 * the cell, building and number names. It then configures the WebView and lets
 * OnlineBuy1WebViewClient handle links before loading url. The back and contact listeners receive
 * this activity, and the extra-holding fields other than headName and url are package-visible, so
 * classes in this package can read them. dialPhone asks for confirmation before a call is placed.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ProgressWebView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 网络订购   点击跳转过来的
 */
public class OnlineBuyActivity1 extends ZDevActivity
{
    @BindID(viewId = R.id.detail_web_view)
    private ProgressWebView webView;
    @BindID(viewId = R.id.head_return)
    private Button backButton;
    @BindID(viewId = R.id.head_title)
    private TextView titleText;
    @BindID(viewId = R.id.head_service)
    private TextView serviceText;

    private String headName;
    private String url;
    String latitude,longitude,phone,photoUrl,cellName,buildingName,numberName;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_onlinebuy1;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData()
    {
        // Made visible because initView gives this view the contact click listener.
        serviceText.setVisibility(View.VISIBLE);
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //跳转过来的信息
        headName = getIntent().getStringExtra("head_name");
        url = getIntent().getStringExtra("url");

        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        phone = getIntent().getStringExtra("phone");
        // The photo comes from the "photoUrlFull" extra. Any extra read here is null when the
        // sender omitted it, and its field simply keeps null.
        photoUrl = getIntent().getStringExtra("photoUrlFull");

        cellName = getIntent().getStringExtra("cellName");
        buildingName = getIntent().getStringExtra("buildingName");
        numberName = getIntent().getStringExtra("numberName");
        titleText.setText(headName);
        //启用JavaScript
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
        webView.setWebViewClient(new OnlineBuy1WebViewClient(this));
        // The client is set before loading, so links followed from the first page go through
        // OnlineBuy1WebViewClient.
        webView.loadUrl(url);
    }

    @Override
    public void initView()
    {
        backButton.setOnClickListener(new OnlineBuy1BackListener(this));
        serviceText.setOnClickListener(new OnlineBuy1ContactClickListener(this));
    }
    /**
     * Asks for confirmation before dialing; CallPhoneConfirmListener receives this activity and the
     * number.
     */
    public void dialPhone(String number)
    {
        new DialogBuildUtils(this, DialogStyle.HintBtnDialog)
                .setTitle("提示:").setMessage("是否拨打: " + number)
                .setYesButton("拨打", new CallPhoneConfirmListener(this,number))
                .setNoButton("取消", null).getDialog().show();
    }
}
