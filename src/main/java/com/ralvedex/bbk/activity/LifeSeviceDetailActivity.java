/*
 * Shows a life-service detail page in a web view, with like, comment and call-phone actions.
 * initData reads the title, URL, shop id, coordinates and like count from the intent, sets up the
 * web view and loads the URL. initView wires back, like and the join button to their listeners. A
 * result from any started activity reloads the page. callPhone asks for confirmation before
 * CallPhoneConfirmListener gets the number.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ProgressWebView;
import com.lanrilor.util.DialogBuildUtils;

public class LifeSeviceDetailActivity extends ZDevActivity{
	@BindID(viewId = R.id.head_return) private Button returnButton;
	//点赞按钮
	@BindID(viewId = R.id.activedetail_praise) Button praiseButton;
	@BindID(viewId = R.id.activedetail_join) private Button joinButton;
	@BindID(viewId = R.id.head_title) private TextView titleView;
	@BindID(viewId = R.id.detail_web_view) private ProgressWebView webView;

	private String headName;
	 private String url;
	 String latitude;
	 String longitude;
	 
	 String shopId;//商铺id
	 
	 
	 Dialog progressDialog;
	 int heartCount;//生活服务赞的个数
	 
	 AppContext appContext;
	@Override
	public int getLayoutId() {
		return R.layout.activity_lifesevice;
	}
	/**
	 *  加载详情页面
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("\u6b63\u5728\u70b9\u8d5e...").getDialog();
			webView.getSettings().setJavaScriptEnabled(true);
			//获得传递过来的数据
			Log.i("TAG", getIntent().getIntExtra("heartCount", 0)+"aaa");
			
			// Read with 0 as the default, so the button shows a count of 0 when the caller passes
			// no count.
			heartCount = getIntent().getIntExtra("heartCount", 0);
			praiseButton.setText("\u8d5e ("+heartCount+")");
			
			headName = getIntent().getStringExtra("head_name");
			url = getIntent().getStringExtra("url");
			// shopId, latitude and longitude are only stored here; each is null if its extra is
			// missing.
			shopId = getIntent().getStringExtra("shopId");
			latitude = getIntent().getStringExtra("latitude");
			longitude = getIntent().getStringExtra("longitude");
			//显示标题
			titleView.setText(headName);
			//允许JavaScript执行
			webView.getSettings().setJavaScriptEnabled(true);
		    //打开本地缓存提供JS调用
			webView.getSettings().setDomStorageEnabled(true);
			//设置是否允许使用File协议
			webView.getSettings().setAllowFileAccess(true);
			
			appContext = (AppContext)AppContext.getInstance();
	        	// These settings fit the page to the screen width and allow zooming; they come
	        	// before loadUrl, so the first load already uses them.
	        	WebSettings webSettings = webView.getSettings(); 
	        	//设置此属性，页面支持缩放以适应屏幕
	        	webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	        	//设置此属性，可任意比例缩放
	        	webSettings.setSupportZoom(true);
	        	// 设置此属性，将页面扩大到可查看整个窗口
	        	webSettings.setUseWideViewPort(true);
	        	//设置此属性，触摸页面时，可自由缩放
	        	webSettings.setLoadWithOverviewMode(true);
	        	webView.setWebViewClient(new LifeServiceDetailWebClient(LifeSeviceDetailActivity.this));
			//加载在线网址
			webView.loadUrl( url);
	}
	
	@Override
	public void initView() {
		//返回  
		returnButton.setOnClickListener(new LifeServiceDetailCloseListener(this));
		//点赞
		praiseButton.setOnClickListener(new LifeServiceDetailLikeListener(this));
		joinButton.setOnClickListener(new LifeServiceCommentClickListener(this));
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	Log.i("TAG", "adasdaOK");
    	
    	// requestCode and resultCode are not checked, so any returning activity, cancelled or not,
    	// reloads the page.
    	super.onActivityResult(requestCode, resultCode, data);
    	//刷新当前页面
    	webView.reload();
    }
    
    /**
     * The dialog's no button has a null listener; only the yes button acts, through
     * CallPhoneConfirmListener, which holds the number.
     */
    public void callPhone(String phone) {
		  //显示提示框
		  new DialogBuildUtils(LifeSeviceDetailActivity.this, DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("\u63d0\u793a:")
			.setMessage("\u662f\u5426\u62e8\u6253: "+phone).setYesButton("\u62e8\u6253",new CallPhoneConfirmListener(this, phone))
			.setNoButton("\u53d6\u6d88", null).getDialog().show();
	}
}
