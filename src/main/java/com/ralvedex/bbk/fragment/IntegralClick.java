/*
 * Opens IntegralActivity2 from MyFragment with an "integral" string extra whose value depends on
 * network state. When connected it passes fragment.integralValue, which PointsResponseListener
 * fills with the bare points number; when offline it shows a no-connection toast and still opens
 * the screen, passing "0".
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.IntegralActivity2;
import com.ralvedex.bbk.activity.NetworkUtils;
import com.lanrilor.custom.view.NewDataToast;

/**
     * 跳转到我的积分
     */
    class IntegralClick implements View.OnClickListener {
        final MyFragment fragment;

        IntegralClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (NetworkUtils
                    .isNetworkConnected(fragment.getActivity())) {
                Intent intent = new Intent(fragment.getActivity(), IntegralActivity2.class);
                intent.putExtra("integral", String.valueOf(fragment.integralValue));
                fragment.startActivity(intent);
            } else {
                // The offline path does not block navigation; the toast is only a notice before
                // the same screen opens.
                NewDataToast.makeText(fragment.getActivity(), "无网络连接")
                        .show();
                Intent intent = new Intent(fragment.getActivity(), IntegralActivity2.class);
                intent.putExtra("integral", "0");
                fragment.startActivity(intent);
            }

        }
    }
