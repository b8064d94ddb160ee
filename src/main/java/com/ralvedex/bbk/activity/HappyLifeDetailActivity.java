/*
 * Shows one article as HTML in a ProgressWebView. initData reads the article id from the launching
 * Intent, shows a progress dialog and starts HappyLifeDetailLoadTask. loadHtml renders the content
 * it is given. articleId, content and progressDialog are package-private, so that task can reach
 * them.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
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
 * 悦生活
 */
public class HappyLifeDetailActivity extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.webView)
	private ProgressWebView webView;

	Dialog progressDialog;
	String articleId;
	String content;

	private final String mimeType = "text/html";
	private final String encoding = "utf-8";

	@Override
	public int getLayoutId() {
		return R.layout.activity_happydetail;
	}

	@Override
	public void initData() {
		titleView.setText("\u60a6\u751f\u6d3b");
		// The launching Intent must carry extras; getExtras() is used with no null check, and the
		// id is read under key "id".
		articleId = this.getIntent().getExtras().getString("id");
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("\u6b63\u5728\u52a0\u8f7d")
			.getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		this.loadDetail();
	}

	private void loadDetail() {
		progressDialog.show();
		new HappyLifeDetailLoadTask(this).execute();
	}

	/**
	 * Turns on JavaScript, single-column layout and zoom support. The wide viewport and overview
	 * mode make the page fit the screen width. The content parameter is rendered directly, and the
	 * content field is left unchanged.
	 */
	final void loadHtml(String content) {
		// 根据内容和MIME类型显示页面内容
		webView.getSettings().setJavaScriptEnabled(true);// 设置js 可用
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A null base URL makes the WebView use about:blank as the base, so relative links in the
		// content do not resolve to any server.
		webView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new HappyLifeDetailCloseListener(this));
	}

}
