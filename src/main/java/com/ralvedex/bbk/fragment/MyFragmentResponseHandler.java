/*
 * Handles the result of a head-photo upload for MyFragment; both callbacks first dismiss its
 * progressDialog. A success body is parsed into a BBKPaketannahme, and state "0000" stores its
 * data as the login user's photoFull, saves the user, shows the fragment's local headBitmap and
 * reloads the user views. A failure only shows a toast.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import org.apache.http.Header;

/**
 * 头像上传结果处理
 */
class MyFragmentResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    private BBKPaketannahme response;
    final MyFragment fragment;

    MyFragmentResponseHandler(MyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.progressDialog.dismiss();
        String data = new String(responseBody);
        Log.i("TAG", data);
        // An empty body skips parsing and leaves response at its previous value, because response
        // is a field rather than a local.
        if (ZDevStringUtils.isNotEmpty(data)) {
            response = ZDevBeanUtils.jsonToBean(data, BBKPaketannahme.class);
        }
        if(response != null && response.header.state.equals("0000")){
            AppContext appContext = (AppContext) AppContext.getInstance();
            appContext.loginUser.photoFull = response.data;
            appContext.saveLoginData(appContext.loginUser);
            fragment.headImg.setImageBitmap(fragment.headBitmap);
            fragment.loadUserInfo();
            fragment.refreshUserView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.progressDialog.dismiss();
        NewDataToast.makeText(fragment.getActivity(), "请求失败").show();

    }
}
