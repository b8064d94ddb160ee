/*
 * Intercepts every link followed inside the activity detail web page: one fixed return address
 * closes the activity, one fixed phone address dials the current house's phone number, and no link
 * is ever loaded in the view.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvedex.bbk.app.AppContext;

class ActiveDetailWebClient extends WebViewClient {

    final ActiveDetailActivity activity;

    ActiveDetailWebClient(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拦截所有跳转：返回地址关闭页面，电话地址拨打电话
        Log.i("TAG", url+"asdad");
        if (url.equals("http://www.baidu.com/")) {
            Log.i("TAG", url);
            this.activity.finish();
        }
        if (url.equals("http://www.community-app.example/app_api/app/telphone")) {
            AppContext cxt = (AppContext) AppContext.getInstance();
            this.activity.callPhone(cxt.currentHouse.phone);
        }
        return true;
    }

}
