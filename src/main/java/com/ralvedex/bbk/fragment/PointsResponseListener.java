/*
 * Parses the points query response for MyFragment into a BBKLoginTotal kept in
 * fragment.loginTotal. It shows the points with a text suffix and saves the bare value for
 * IntegralClick to pass on. onFinish does nothing.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 积分查询结果
 */
class PointsResponseListener implements ResponseListener {
        final MyFragment fragment;
        PointsResponseListener(MyFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onResponse(String response) {
            Log.i("TAG", response);
            // Any exception here, including a NullPointerException when the parsed bean or its
            // data is null, ends in a stack trace and a load-failure toast, leaving integralValue
            // untouched.
            try {
                fragment.loginTotal = ZDevBeanUtils.jsonToBean(response, BBKLoginTotal.class);
                fragment.integral.setText(fragment.loginTotal.data.integral+"积分");
                // integralValue keeps the bare number for IntegralClick. For example, 120 shows
                // "120积分" while integralValue holds "120".
                fragment.integralValue=String.valueOf(fragment.loginTotal.data.integral);
            } catch (Exception e) {
                e.printStackTrace();
                NewDataToast.makeText(fragment.getActivity(), "积分加载失败！")
                .show();
            }
        }

        @Override
        public void onFinish() {

        }
}
