/*
 * Fills the volunteer profile header from a user-info reply: the button label follows
 * data.isVolunteer, the name line joins the current house's cell, building and number names with a
 * display name, the second line shows the stored mobile number, and the head image loads from
 * data.photoFull. Only the label, the nickname and the photo come from the reply; the house,
 * mobile and fallback name come from AppContext.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 添加志愿者信息到页面上
 *
 */
class VolunteerProfileResponseListener implements ResponseListener {

    final VolunteerBMFragment fragment;

    VolunteerProfileResponseListener(VolunteerBMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        BBKLoginTotal userInfo = ZDevBeanUtils.jsonToBean(response,
                BBKLoginTotal.class);
        AppContext appContext = (AppContext) AppContext.getInstance();
        // 0 gives the join label "参加志愿者"; any other value gives "退出志愿者".
        if (userInfo.data.isVolunteer == 0) {
            fragment.volunteerButton.setText("参加志愿者");
        } else {
            fragment.volunteerButton.setText("退出志愿者");
        }
        // Falls back to loginUser.regUserName when nickName is empty: cell "A", building "3",
        // number "201" and no nickname give "A 3 201 " followed by regUserName.
        if (!ZDevStringUtils.isEmpty(userInfo.data.nickName)) {
            fragment.userNameView.setText(appContext.currentHouse.cellName + " "
                    + appContext.currentHouse.buildingName + " "
                    + appContext.currentHouse.numberName + " "
                    + userInfo.data.nickName);
        } else {
            fragment.userNameView.setText(appContext.currentHouse.cellName + " "
                    + appContext.currentHouse.buildingName + " "
                    + appContext.currentHouse.numberName + " "
                    + appContext.loginUser.regUserName);
        }
        fragment.userAddressView.setText("手机号码：" + appContext.loginUser.mobileNo);
        // "_200" is appended to photoFull before loading; an empty photoFull starts no load, so
        // the view keeps its current image.
        if (!ZDevStringUtils.isEmpty(userInfo.data.photoFull)) {
            ZImgLoaders.getInstance(fragment.getActivity()).createRequest()
                    .setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
                    .setUrl(userInfo.data.photoFull + "_200")
                    .setTarget(fragment.headImageView).into();
        }
    }

    @Override
    public void onFinish() {
        // Shows the check-network toast and leaves the views untouched.
        NewDataToast.makeText(fragment.getActivity(), "请检查网络连接...")
                .show();
    }
}
